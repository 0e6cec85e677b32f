/*
 * Keeps text holograms whose settings live in the textFiles configuration under one section per
 * hologram id, and shows them either as per-player NMS TextDisplay entities announced to clients
 * through packets, or as one display paired with a spawned Interaction hit box. Each load method
 * reads one group of settings for an id and applies it to the Bukkit view of a display; most of
 * them also write the resolved values back and save, so missing keys get filled in. Each set
 * method stores the new values, saves, then reruns the matching load on every online player's
 * display and sends a metadata or teleport packet. playerDisplayPacketMap must already hold a map
 * for an id before per-player displays are stored or looked up; putAllID and create provide it.
 * Displays are built per player so that placeholders in the lines resolve for that player.
 */
package me.garvevia.textdisplay;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import me.clip.placeholderapi.PlaceholderAPI;
import me.garvevia.textdisplay.ConfigFiles.ColorUtil;
import me.garvevia.textdisplay.ConfigFiles.langFiles;
import me.garvevia.textdisplay.ConfigFiles.textFiles;

import net.kyori.adventure.text.Component;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.protocol.game.PacketPlayOutEntityDestroy;
import net.minecraft.network.protocol.game.PacketPlayOutEntityMetadata;
import net.minecraft.network.protocol.game.PacketPlayOutEntityTeleport;
import net.minecraft.network.protocol.game.PacketPlayOutSpawnEntity;
import net.minecraft.network.syncher.DataWatcher;
import net.minecraft.server.level.WorldServer;
import net.minecraft.world.entity.Display;
import net.minecraft.world.entity.EntityTypes;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_20_R3.CraftWorld;
import org.bukkit.craftbukkit.v1_20_R3.entity.CraftPlayer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Interaction;
import org.bukkit.entity.Player;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.util.Transformation;
import org.jetbrains.annotations.NotNull;
import org.joml.Vector3f;

/**
 * One shared instance, created lazily by getInstance, owns the three maps, so every caller sees
 * the same hologram state.
 */
public class HologramManager {
    /**
     * Filled only by createTextDisplay and emptied per id by removeHologramById; the per-player
     * packet displays are kept apart in playerDisplayPacketMap.
     */
    private final Map<String, Display.TextDisplay> textDisplayMap = new HashMap<>();
    /**
     * Outer key is the hologram id and inner key is a player's UUID; each player has a separate
     * display instance because loadLines resolves placeholders against that player.
     */
    private final Map<String, Map<UUID, Display.TextDisplay>> playerDisplayPacketMap = new HashMap<>();
    /**
     * Filled by createTextDisplay with the Interaction spawned for an id and emptied per id by
     * removeHitBoxById.
     */
    private final Map<String, Interaction> hitBoxMap = new HashMap<>();
    private static HologramManager instance;
    /**
     * The first call creates the instance and later calls return that same object; nothing ever
     * resets it.
     */
    public static HologramManager getInstance(){
        if (instance == null){
            instance = new HologramManager();
        }
        return instance;
    }

    /**
     * Only entities that getWorldTextDisplays and getWorldHitBoxes find in the worlds' loaded
     * entities are removed, and the entries in textDisplayMap and hitBoxMap are left as they are.
     */
    public void removeOldVersionEntities(){
        // Removes every TextDisplay and interactive hit box in the worlds that carries the
        // PersistentDataContainer ID of this plugin.
        for (org.bukkit.entity.TextDisplay display : getWorldTextDisplays()) {
            display.remove();
        }
        for (Interaction hitBox : getWorldHitBoxes()) {
            hitBox.remove();
        }
    }

    /**
     * An existing inner map for an id is replaced, so any displays it tracked are forgotten
     * without destroy packets being sent; ids created later still need create to add their map.
     */
    public void putAllID(){
        for (String id : textFiles.get().getKeys(false)){
            // Every ID of the file gets an empty player-to-display map
            Map<UUID, Display.TextDisplay> map = new HashMap<>();
            playerDisplayPacketMap.put(id, map);
        }
    }

    public void removeAllPacketDisplays(){
        // Only inner maps change inside this loop, so iterating the outer key set directly is
        // allowed.
        for (String id : playerDisplayPacketMap.keySet()){
            // Remove all the entities for every single player and hologram
            for (UUID playerUuid : new ArrayList<>(playerDisplayPacketMap.get(id).keySet())){
                Display.TextDisplay packetDisplay = playerDisplayPacketMap.get(id).get(playerUuid);
                // The destroy packet lists just the one display that belongs to this player.
                PacketPlayOutEntityDestroy kill = new PacketPlayOutEntityDestroy(new int[]{packetDisplay.aj()});
                Player player = Bukkit.getPlayer(playerUuid);
                // Online players receive the destroy packet and keep their map entry; offline
                // players have no connection to reach, so only their entry is dropped.
                if (player != null){
                    ((CraftPlayer) player).getHandle().c.c.a(kill);
                } else {
                    playerDisplayPacketMap.get(id).remove(playerUuid);
                }
            }
        }
    }

    /**
     * Expects a map for id in playerDisplayPacketMap, otherwise the first get throws
     * NullPointerException; the copy of the key set lets offline players be removed while looping.
     */
    public void removePacketDisplay(@NotNull String id){
        for (UUID uuid : new ArrayList<>(playerDisplayPacketMap.get(id).keySet())){
            Display.TextDisplay packetDisplay = playerDisplayPacketMap.get(id).get(uuid);
            PacketPlayOutEntityDestroy kill = new PacketPlayOutEntityDestroy(new int[]{packetDisplay.aj()});
            Player player = Bukkit.getPlayer(uuid);
            if (player != null){
                ((CraftPlayer) player).getHandle().c.c.a(kill);
            } else {
                playerDisplayPacketMap.get(id).remove(uuid);
            }
        }
        // After every online player has been sent a destroy packet, the id's whole map goes away,
        // along with the entries left for online players.
        playerDisplayPacketMap.remove(id);
        // Setting the id to null deletes its entire configuration section, so later loads and
        // entitiesPacketLoader no longer see the hologram.
        textFiles.get().set(id, null);
        textFiles.save();
    }

    /**
     * p and connection are expected to belong to the same player: lines are resolved with p's
     * placeholders, the packets go to connection, and the display is stored under p's UUID, which
     * needs an existing map for each id.
     */
    public void entitiesPacketLoader(CraftPlayer p, NetworkManager connection){
        // For each ID of the file a packet Text Display is created and sent to the given connection.
        for (String id : textFiles.get().getKeys(false)){
            WorldServer serverLevelWorld = getServerLevelByID(id);
            // Ids whose world name is missing or whose world is not loaded are skipped, so this
            // player gets no display for them.
            if (serverLevelWorld == null) continue;
            Display.TextDisplay packetDisplay = spawnPacketDisplay(serverLevelWorld, id);
            org.bukkit.entity.TextDisplay display = (org.bukkit.entity.TextDisplay) packetDisplay.getBukkitEntity();
            // Location is applied first, then the text and every style setting, all before any
            // packet is built, so the metadata sent below already carries them.
            loadPacketLocation(id, display);
            loadLines(id, display, p);
            loadOpacity(id, display);
            loadTextShadow(id, display);
            loadAlignment(id, display);
            loadScale(id, display);
            loadBillboard(id, display);
            loadLineWidth(id, display);
            loadBackgroundColor(id, display);
            loadSeeThrough(id, display);
            loadViewRange(id, display);
            // loadGlow treats a missing key as true and writes it back, so the guard stops
            // holograms without a glow setting from being made to glow and getting glow: true
            // saved.
            if (textFiles.get().contains(id + ".glow")) loadGlow(id, display);
            // Prep before packets;

            PacketPlayOutSpawnEntity packet = new PacketPlayOutSpawnEntity(packetDisplay); // Spawn Packet
            // The spawn packet goes before the metadata packet, so the metadata refers to an
            // entity the client already has.
            connection.a(packet);
            updateDataPacket(connection, packetDisplay);
            // A display already stored for this player under the id is replaced here without being
            // destroyed.
            playerDisplayPacketMap.get(id).put(p.getUniqueId(), packetDisplay);
        }
    }

    /**
     * Builds one metadata packet from the list returned by packetDisplay.an().b(); when that list
     * is null no packet is sent.
     */
    public void updateDataPacket(NetworkManager connection, Display.TextDisplay packetDisplay){
        // Sends the display's changed metadata to the connection.
        List<DataWatcher.b<?>> data = packetDisplay.an().b();
        if (data == null) return;
        PacketPlayOutEntityMetadata dataPacket = new PacketPlayOutEntityMetadata(packetDisplay.aj(), data);
        connection.a(dataPacket);
    }

    /**
     * The packet takes the display's position as it is now, so loadPacketLocation has to run
     * first, as setLocation and setRotation do.
     */
    public void updateEntityLocationPacket(NetworkManager connection, Display.TextDisplay packetDisplay){
        // Sends the display's current position to the connection.
        PacketPlayOutEntityTeleport dataPacket = new PacketPlayOutEntityTeleport(packetDisplay);
        connection.a(dataPacket);
    }

    /**
     * defaults overwrites the id's stored location and lines with the creator's position and one
     * blank line, and a fresh map replaces any existing one for the id; only lines and location
     * are applied, so other settings stay at entity defaults until a set method runs.
     */
    public void create(@NotNull CraftPlayer p, @NotNull String id){
        // This creates a new Display for every online player and spawns it for that player.
        WorldServer serverLevelWorld = ((CraftWorld) p.getWorld()).getHandle();
        defaults(id, p);
        Map<UUID, Display.TextDisplay> map = new HashMap<>();
        playerDisplayPacketMap.put(id, map);
        for (Player onlinePlayer : Bukkit.getOnlinePlayers()){
            // A separate instance per player, so each one can carry that player's placeholder
            // results.
            Display.TextDisplay packetDisplay = new Display.TextDisplay(EntityTypes.aY, serverLevelWorld);
            org.bukkit.entity.TextDisplay display = (org.bukkit.entity.TextDisplay) packetDisplay.getBukkitEntity();
            loadLines(id, display, onlinePlayer);
            loadPacketLocation(id, display);
            // Prep before packets;
            NetworkManager connection = ((CraftPlayer)onlinePlayer).getHandle().c.c;
            PacketPlayOutSpawnEntity spawnDisplay = new PacketPlayOutSpawnEntity(packetDisplay); // Spawn Packet
            connection.a(spawnDisplay);
            updateDataPacket(connection, packetDisplay);
            // The entry is stored under the player's UUID so the set methods can find this
            // player's display later.
            map.put(onlinePlayer.getUniqueId(), packetDisplay);
        }
    }

    /**
     * Overwrites any existing lines for id with a single blank line; yaw and pitch start at 0
     * rather than the player's facing.
     */
    public void defaults(@NotNull String id, @NotNull Player p){
        textFiles.get().set(id+".location.x", p.getX());
        textFiles.get().set(id+".location.y", p.getY());
        textFiles.get().set(id+".location.z", p.getZ());
        textFiles.get().set(id+".location.world-name", p.getWorld().getName());
        textFiles.get().set(id+".location.yaw", 0f);
        textFiles.get().set(id+".location.pitch", 0f);
        List<String> list = new ArrayList<>();
        list.add("Blank Line");
        textFiles.get().set(id+".text.lines", list);
        textFiles.save();
    }

    /**
     * Without a location section the display is not moved and nothing is written; each missing
     * coordinate falls back to the display's current value, for example a section holding x=10 and
     * y=64 but no z keeps the display's z and then saves it.
     */
    public void loadPacketLocation(@NotNull String id, @NotNull org.bukkit.entity.TextDisplay display){
        if (!textFiles.get().contains(id+".location")) return;
        double x = textFiles.get().contains(id+".location.x") ? textFiles.get().getDouble(id+".location.x") : display.getX();
        double y = textFiles.get().contains(id+".location.y") ? textFiles.get().getDouble(id+".location.y") : display.getY();
        double z = textFiles.get().contains(id+".location.z") ? textFiles.get().getDouble(id+".location.z") : display.getZ();
        float yaw = textFiles.get().contains(id+".location.yaw") ? (float) textFiles.get().getDouble(id+".location.yaw") : display.getYaw();
        float pitch = textFiles.get().contains(id+".location.pitch") ? (float) textFiles.get().getDouble(id+".location.pitch") : display.getPitch();
        // A missing world name falls back to the first world on the server, and a null result
        // becomes "world".
        String worldName = textFiles.get().contains(id+".location.world-name") ? textFiles.get().getString(id+".location.world-name") : Bukkit.getWorlds().get(0).getName();
        if (worldName == null) worldName = "world";
        display.teleport(new Location(Bukkit.getWorld(worldName), x, y, z, yaw, pitch));
        // Writing every resolved value back fills gaps and stores yaw and pitch as floats, so the
        // next load finds a complete section.
        textFiles.get().set(id + ".location.x", x);
        textFiles.get().set(id + ".location.y", y);
        textFiles.get().set(id + ".location.z", z);
        textFiles.get().set(id + ".location.world-name", worldName);
        textFiles.get().set(id + ".location.yaw", yaw);
        textFiles.get().set(id + ".location.pitch", pitch);
        textFiles.save();
    }

    /**
     * Only x, y and z change, so the stored world, yaw and pitch are kept; each online player must
     * have a display under id, or packetDisplay is null and the cast call throws.
     */
    public void setLocation(@NotNull String id, double x, double y, double z){
        textFiles.get().set(id+".location.x", x);
        textFiles.get().set(id+".location.y", y);
        textFiles.get().set(id+".location.z", z);
        textFiles.save();
        for (Player onlinePlayer : Bukkit.getOnlinePlayers()){
            Display.TextDisplay packetDisplay = playerDisplayPacketMap.get(id).get(onlinePlayer.getUniqueId());
            loadPacketLocation(id, (org.bukkit.entity.TextDisplay) packetDisplay.getBukkitEntity());
            // Position reaches the client through a teleport packet rather than metadata.
            updateEntityLocationPacket(((CraftPlayer)onlinePlayer).getHandle().c.c, packetDisplay);
        }
    }

    /**
     * Yaw and pitch are stored as Doubles here; loadPacketLocation reads them back, casts them to
     * float and saves the float values.
     */
    public void setRotation(@NotNull String id, @NotNull Double yaw, @NotNull Double pitch){
        textFiles.get().set(id+".location.yaw", yaw);
        textFiles.get().set(id+".location.pitch", pitch);
        textFiles.save();
        for (Player onlinePlayer : Bukkit.getOnlinePlayers()){
            Display.TextDisplay packetDisplay = playerDisplayPacketMap.get(id).get(onlinePlayer.getUniqueId());
            loadPacketLocation(id, (org.bukkit.entity.TextDisplay) packetDisplay.getBukkitEntity());
            updateEntityLocationPacket(((CraftPlayer)onlinePlayer).getHandle().c.c, packetDisplay);
        }
    }

    /**
     * Without a scale section nothing changes; missing axes default to 1.0, so a section holding
     * only x=2 gives a scale of (2, 1, 1), which is then written back in full.
     */
    public void loadScale(@NotNull String id, @NotNull org.bukkit.entity.TextDisplay display){
        if (!textFiles.get().contains(id+".scale")) return;
        float x = textFiles.get().contains(id+".scale.x") ? (float) textFiles.get().getDouble(id+".scale.x") : 1.0f;
        float y = textFiles.get().contains(id+".scale.y") ? (float) textFiles.get().getDouble(id+".scale.y") : 1.0f;
        float z = textFiles.get().contains(id+".scale.z") ? (float) textFiles.get().getDouble(id+".scale.z") : 1.0f;
        // A new Transformation is needed to change the scale; translation and both rotations are
        // copied from the current one so only the scale changes.
        display.setTransformation(new Transformation(display.getTransformation().getTranslation(), display.getTransformation().getLeftRotation(),
                new Vector3f(x, y, z), display.getTransformation().getRightRotation()));
        textFiles.get().set(id + ".scale.x", x);
        textFiles.get().set(id + ".scale.y", y);
        textFiles.get().set(id + ".scale.z", z);
        textFiles.save();
    }

    /**
     * Each online player must already have a display under id; after the reload one metadata
     * packet per player carries the new scale.
     */
    public void setScale(@NotNull String id, @NotNull Double x, @NotNull Double y, @NotNull Double z){
        textFiles.get().set(id + ".scale.x", x);
        textFiles.get().set(id + ".scale.y", y);
        textFiles.get().set(id + ".scale.z", z);
        textFiles.save();
        for (Player onlinePlayer : Bukkit.getOnlinePlayers()){
            Display.TextDisplay packetDisplay = playerDisplayPacketMap.get(id).get(onlinePlayer.getUniqueId());
            loadScale(id, (org.bukkit.entity.TextDisplay) packetDisplay.getBukkitEntity());
            updateDataPacket(((CraftPlayer)onlinePlayer).getHandle().c.c, packetDisplay);
        }
    }

    /**
     * getBoolean gives false for a missing key, and writing it back means the key exists after the
     * first load.
     */
    public void loadTextShadow(@NotNull String id, @NotNull org.bukkit.entity.TextDisplay display){
        boolean isShadowed = textFiles.get().getBoolean(id+".text.shadow");
        display.setShadowed(isShadowed);
        textFiles.get().set(id + ".text.shadow", isShadowed);
        textFiles.save();
    }

    public void setTextShadow(@NotNull String id, @NotNull Boolean bool){
        textFiles.get().set(id + ".text.shadow", bool);
        textFiles.save();
        for (Player onlinePlayer : Bukkit.getOnlinePlayers()){
            Display.TextDisplay packetDisplay = playerDisplayPacketMap.get(id).get(onlinePlayer.getUniqueId());
            loadTextShadow(id, (org.bukkit.entity.TextDisplay) packetDisplay.getBukkitEntity());
            updateDataPacket(((CraftPlayer)onlinePlayer).getHandle().c.c, packetDisplay);
        }
    }

    /**
     * The stored double is narrowed to a byte with no range check and is not written back; 100.0
     * stays 100, 255.0 becomes -1 and a missing key gives 0.
     */
    public void loadOpacity(@NotNull String id, @NotNull org.bukkit.entity.TextDisplay display){
        double opacity = textFiles.get().getDouble(id + ".text.opacity");
        display.setTextOpacity((byte) opacity);
    }

    /**
     * Each online player must already have a display under id; the stored Double is applied
     * through loadOpacity's byte cast.
     */
    public void setOpacity(@NotNull String id, @NotNull Double opacity){
        textFiles.get().set(id + ".text.opacity", opacity);
        textFiles.save();
        for (Player onlinePlayer : Bukkit.getOnlinePlayers()){
            Display.TextDisplay packetDisplay = playerDisplayPacketMap.get(id).get(onlinePlayer.getUniqueId());
            loadOpacity(id, (org.bukkit.entity.TextDisplay) packetDisplay.getBukkitEntity());
            updateDataPacket(((CraftPlayer)onlinePlayer).getHandle().c.c, packetDisplay);
        }
    }

    /**
     * Without a background section the display keeps its own color; missing channels default to
     * alpha 63 and red, green and blue 0, so a section holding only red=255 gives ARGB (63, 255,
     * 0, 0).
     */
    public void loadBackgroundColor(@NotNull String id, @NotNull org.bukkit.entity.TextDisplay display){
        if (!textFiles.get().contains(id + ".background")) return;
        int alpha = textFiles.get().contains(id + ".background.alpha") ? textFiles.get().getInt(id+".background.alpha") : 63;
        int red = textFiles.get().contains(id + ".background.red") ? textFiles.get().getInt(id+".background.red") : 0;
        int green = textFiles.get().contains(id + ".background.green") ? textFiles.get().getInt(id+".background.green") : 0;
        int blue = textFiles.get().contains(id + ".background.blue") ? textFiles.get().getInt(id+".background.blue") : 0;
        // Color.fromARGB expects each channel in 0 to 255.
        display.setBackgroundColor(Color.fromARGB(alpha, red, green, blue));
        textFiles.get().set(id + ".background.alpha", alpha);
        textFiles.get().set(id + ".background.red", red);
        textFiles.get().set(id + ".background.green", green);
        textFiles.get().set(id + ".background.blue", blue);
        textFiles.save();
    }

    /**
     * The four channels are stored before the reload; each online player must already have a
     * display under id.
     */
    public void setBackgroundColor(@NotNull String id, @NotNull Integer alpha, @NotNull Integer red, @NotNull Integer green, @NotNull Integer blue){
        textFiles.get().set(id + ".background.alpha", alpha);
        textFiles.get().set(id + ".background.red", red);
        textFiles.get().set(id + ".background.green", green);
        textFiles.get().set(id + ".background.blue", blue);
        textFiles.save();
        for (Player onlinePlayer : Bukkit.getOnlinePlayers()){
            Display.TextDisplay packetDisplay = playerDisplayPacketMap.get(id).get(onlinePlayer.getUniqueId());
            loadBackgroundColor(id, (org.bukkit.entity.TextDisplay) packetDisplay.getBukkitEntity());
            updateDataPacket(((CraftPlayer)onlinePlayer).getHandle().c.c, packetDisplay);
        }
    }

    /**
     * Without the key the display keeps its own alignment; the stored value is upper-cased and
     * compared with every TextAlignment name, so "Left" becomes "LEFT", is applied and is saved
     * back as "left".
     */
    public void loadAlignment(@NotNull String id, @NotNull org.bukkit.entity.TextDisplay display){
        if (!textFiles.get().contains(id + ".text.alignment")) return;
        String alignment = textFiles.get().contains(id + ".text.alignment") ? textFiles.get().getString(id + ".text.alignment") : "center";
        if (alignment == null) return;
        alignment = alignment.toUpperCase();
        for (org.bukkit.entity.TextDisplay.TextAlignment i : org.bukkit.entity.TextDisplay.TextAlignment.values()){
            // Only a matching name is applied and saved; an unknown value leaves both the display
            // and the file unchanged.
            if (String.valueOf(i).equals(alignment)){
                display.setAlignment(org.bukkit.entity.TextDisplay.TextAlignment.valueOf(alignment));
                textFiles.get().set(id + ".text.alignment", alignment.toLowerCase());
                textFiles.save();
            }
        }
    }

    /**
     * The value is stored lower-cased without checking it, so an unknown alignment stays in the
     * file while loadAlignment ignores it.
     */
    public void setAlignment(@NotNull String id, @NotNull String alignment){
        textFiles.get().set(id+".text.alignment", alignment.toLowerCase());
        textFiles.save();
        for (Player onlinePlayer : Bukkit.getOnlinePlayers()){
            Display.TextDisplay packetDisplay = playerDisplayPacketMap.get(id).get(onlinePlayer.getUniqueId());
            loadAlignment(id, (org.bukkit.entity.TextDisplay) packetDisplay.getBukkitEntity());
            updateDataPacket(((CraftPlayer)onlinePlayer).getHandle().c.c, packetDisplay);
        }
    }

    /**
     * Without the key the display keeps its own line width; getInt turns a stored number into an
     * int, so the 150.0 written by setLineWidth is applied and saved back as 150.
     */
    public void loadLineWidth(@NotNull String id, @NotNull org.bukkit.entity.TextDisplay display){
        if (!textFiles.get().contains(id + ".text.line-width")) return;
        int lineWidth = textFiles.get().contains(id + ".text.line-width") ? textFiles.get().getInt(id + ".text.line-width") : 200;
        display.setLineWidth(lineWidth);
        textFiles.get().set(id+".text.line-width", lineWidth);
        textFiles.save();
    }

    /**
     * The width arrives as a Double and is stored that way until loadLineWidth rewrites it as an
     * int.
     */
    public void setLineWidth(@NotNull String id, @NotNull Double lineWidth){
        textFiles.get().set(id+".text.line-width", lineWidth);
        textFiles.save();
        for (Player onlinePlayer : Bukkit.getOnlinePlayers()){
            Display.TextDisplay packetDisplay = playerDisplayPacketMap.get(id).get(onlinePlayer.getUniqueId());
            loadLineWidth(id, (org.bukkit.entity.TextDisplay) packetDisplay.getBukkitEntity());
            updateDataPacket(((CraftPlayer)onlinePlayer).getHandle().c.c, packetDisplay);
        }
    }

    /**
     * Unlike most loads this one has no early return: a missing key becomes "fixed", which matches
     * FIXED, is applied and gets written to the file.
     */
    public void loadBillboard(@NotNull String id, @NotNull org.bukkit.entity.TextDisplay display){
        String billboard = textFiles.get().contains(id + ".billboard-type") ? textFiles.get().getString(id+".billboard-type") : "fixed";
        if (billboard == null) return;
        billboard = billboard.toUpperCase();
        // Only a value equal to a Billboard name after upper-casing is applied and saved; anything
        // else leaves the display and file unchanged.
        for (org.bukkit.entity.Display.Billboard i : org.bukkit.entity.Display.Billboard.values()){
            if (billboard.equals(String.valueOf(i))){
                display.setBillboard(org.bukkit.entity.Display.Billboard.valueOf(billboard));
                textFiles.get().set(id + ".billboard-type", billboard.toLowerCase());
                textFiles.save();
            }
        }
    }

    /**
     * Stored lower-cased without checking; an unknown type is then ignored by loadBillboard.
     */
    public void setBillboard(@NotNull String id, @NotNull String billboardType){
        textFiles.get().set(id + ".billboard-type", billboardType.toLowerCase());
        textFiles.save();
        for (Player onlinePlayer : Bukkit.getOnlinePlayers()){
            // Prep before packets;
            Display.TextDisplay packetDisplay = playerDisplayPacketMap.get(id).get(onlinePlayer.getUniqueId());
            loadBillboard(id, (org.bukkit.entity.TextDisplay) packetDisplay.getBukkitEntity());
            updateDataPacket(((CraftPlayer)onlinePlayer).getHandle().c.c, packetDisplay);
        }
    }

    /**
     * Without the key the display keeps its own setting; past the early return the key is known to
     * exist, so the value always comes from the file.
     */
    public void loadSeeThrough(@NotNull String id, @NotNull org.bukkit.entity.TextDisplay display){
        if (!textFiles.get().contains(id + ".see-through")) return;
        boolean isSeeThrough = false;
        if (textFiles.get().contains(id + ".see-through")){
            isSeeThrough = textFiles.get().getBoolean(id + ".see-through");
        }
        display.setSeeThrough(isSeeThrough);
        textFiles.get().set(id + ".see-through", isSeeThrough);
        textFiles.save();
    }

    /**
     * Each online player must already have a display under id.
     */
    public void setSeeThrough(@NotNull String id, @NotNull Boolean isSeeThrough){
        textFiles.get().set(id + ".see-through", isSeeThrough);
        textFiles.save();
        for (Player onlinePlayer : Bukkit.getOnlinePlayers()){
            // Prep before packets;
            Display.TextDisplay packetDisplay = playerDisplayPacketMap.get(id).get(onlinePlayer.getUniqueId());
            loadSeeThrough(id, (org.bukkit.entity.TextDisplay) packetDisplay.getBukkitEntity());
            updateDataPacket(((CraftPlayer)onlinePlayer).getHandle().c.c, packetDisplay);
        }
    }

    /**
     * A missing key gives 1.0, which is applied and written back, so every loaded hologram ends up
     * with a view-range key.
     */
    public void loadViewRange(@NotNull String id, @NotNull org.bukkit.entity.TextDisplay display){
        float viewRange = textFiles.get().contains(id + ".view-range") ? (float) textFiles.get().getDouble(id + ".view-range") : 1.0f;
        display.setViewRange(viewRange);
        textFiles.get().set(id + ".view-range", viewRange);
        textFiles.save();
    }

    /**
     * Each online player must already have a display under id; the Double is read back as a float
     * by loadViewRange.
     */
    public void setViewRange(@NotNull String id, @NotNull Double viewRange){
        textFiles.get().set(id + ".view-range", viewRange);
        textFiles.save();
        for (Player onlinePlayer : Bukkit.getOnlinePlayers()){
            // Prep before packets;
            Display.TextDisplay packetDisplay = playerDisplayPacketMap.get(id).get(onlinePlayer.getUniqueId());
            loadViewRange(id, (org.bukkit.entity.TextDisplay) packetDisplay.getBukkitEntity());
            updateDataPacket(((CraftPlayer)onlinePlayer).getHandle().c.c, packetDisplay);
        }
    }

    /**
     * A missing key counts as glowing, so calling this for an id without the key turns glow on and
     * saves true.
     */
    public void loadGlow(@NotNull String id, @NotNull org.bukkit.entity.TextDisplay display){
        boolean bool = !textFiles.get().contains(id + ".glow") || textFiles.get().getBoolean(id + ".glow");
        display.setGlowing(bool);
        textFiles.get().set(id + ".glow", bool);
        textFiles.save();
    }

    /**
     * The key is written first, so the reload below always finds it and never takes loadGlow's
     * default.
     */
    public void setGlow(@NotNull String id, @NotNull Boolean bool){
        textFiles.get().set(id + ".glow", bool);
        textFiles.save();
        for (Player onlinePlayer : Bukkit.getOnlinePlayers()){
            // Prep before packets;
            Display.TextDisplay packetDisplay = playerDisplayPacketMap.get(id).get(onlinePlayer.getUniqueId());
            loadGlow(id, (org.bukkit.entity.TextDisplay) packetDisplay.getBukkitEntity());
            updateDataPacket(((CraftPlayer)onlinePlayer).getHandle().c.c, packetDisplay);
        }
    }

    /**
     * Negative indexes are refused with a message to p; ids without a text section are left alone
     * without a message.
     */
    public void setLine(@NotNull Player p, @NotNull String id, int line, @NotNull String text){
        if (line < 0){
            p.sendMessage(ColorUtil.colored("<#f51432>Please provide a line number above or equal to 0"));
            return;
        }
        if (!textFiles.get().contains(id + ".text")) return;
        List<String> list = textFiles.get().getStringList(id + ".text.lines");
        while (line >= list.size()){
            list.add("Blank Line");
        }
        list.set(line, text);
        textFiles.get().set(id+".text.lines", list);
        textFiles.save();
        // Each online player's display is reloaded with that player's placeholders before its
        // metadata is sent; each player must already have a display under id.
        for (Player onlinePlayer : Bukkit.getOnlinePlayers()){
            Display.TextDisplay packetDisplay = playerDisplayPacketMap.get(id).get(onlinePlayer.getUniqueId());
            loadLines(id, (org.bukkit.entity.TextDisplay) packetDisplay.getBukkitEntity(), onlinePlayer);
            updateDataPacket(((CraftPlayer)onlinePlayer).getHandle().c.c, packetDisplay);
        }
    }

    /**
     * Without a text section the display's text is not changed; a section with no lines shows a
     * single blank line.
     */
    public void loadLines(@NotNull String id, @NotNull org.bukkit.entity.TextDisplay display, @NotNull Player p){
        if (!textFiles.get().contains(id+".text")) return;
        List<String> lines = textFiles.get().contains(id+".text.lines") ?
                textFiles.get().getStringList(id+".text.lines") : Collections.singletonList("Blank Line");
        // Lines are joined with newlines into one text so the display shows them as separate rows.
        String theText = lines.stream().map(String::toString).collect(Collectors.joining("\n"));
        // PlaceholderAPI is only called when that plugin is present, so servers without it still
        // show the colored text with placeholders left as written.
        if (Bukkit.getServer().getPluginManager().getPlugin("PlaceholderAPI") != null){
            String placeholders = PlaceholderAPI.setPlaceholders(p, theText);
            Component text = ColorUtil.colored(placeholders);
            display.text(text);
        } else {
            Component text = ColorUtil.colored(theText);
            display.text(text);
        }
    }

    /**
     * Returns null when the id has no stored world name or that world is not loaded, which lets
     * entitiesPacketLoader skip the hologram.
     */
    public WorldServer getServerLevelByID(@NotNull String id){
        String worldName = textFiles.get().getString(id+".location.world-name");
        if (worldName == null) return null;
        CraftWorld world = (CraftWorld) Bukkit.getWorld(worldName);
        if (world == null) return null;
        return world.getHandle();
    }

    public WorldServer getServerLevelByPlayer(@NotNull CraftPlayer player){
        return ((CraftWorld) player.getWorld()).getHandle();
    }

    /**
     * Builds a new display in the given world's handle without adding it to the world here; a
     * client learns of it only from a spawn packet sent with it.
     */
    public Display.TextDisplay spawnPacketDisplay(@NotNull WorldServer serverLevelWorld, @NotNull String id) {
        return new Display.TextDisplay(EntityTypes.aY, serverLevelWorld);
    }

    /**
     * Returns null when the display carries no hologram id.
     */
    public String getTextDisplayID(@NotNull org.bukkit.entity.TextDisplay display) {
        if (!display.getPersistentDataContainer().has(NameSpaceKeys.TEXT_DISPLAY_ID, PersistentDataType.STRING))return null;
        return display.getPersistentDataContainer().get(NameSpaceKeys.TEXT_DISPLAY_ID, PersistentDataType.STRING);
    }

    /**
     * Returns null when the hit box carries no hologram id.
     */
    public String getHitBoxID(@NotNull Interaction hitBox) {
        if (!hitBox.getPersistentDataContainer().has(NameSpaceKeys.TEXT_DISPLAY_ID, PersistentDataType.STRING))return null;
        return hitBox.getPersistentDataContainer().get(NameSpaceKeys.TEXT_DISPLAY_ID, PersistentDataType.STRING);
    }

    /**
     * Looks through the entities of every loaded world, keeping text displays that hold a string
     * under the hologram id key.
     */
    public List<org.bukkit.entity.TextDisplay> getWorldTextDisplays(){
        List<org.bukkit.entity.TextDisplay> displays = new ArrayList<>();
        Collection<Entity> entities = Bukkit.getServer().getWorlds().stream()
                .flatMap(world -> world.getEntities().stream())
                .filter(entity -> entity instanceof org.bukkit.entity.TextDisplay)
                .map(entity -> (org.bukkit.entity.TextDisplay)entity)
                .collect(Collectors.toList());
        // The type check repeats the stream's filter; the id test drops displays whose key is
        // missing or holds no string.
        for (Entity display : entities) {
            if (!(display instanceof org.bukkit.entity.TextDisplay) ||
                    !display.getPersistentDataContainer().has(NameSpaceKeys.TEXT_DISPLAY_ID)) continue;
            String id = display.getPersistentDataContainer().get(NameSpaceKeys.TEXT_DISPLAY_ID, PersistentDataType.STRING);
            if (id == null) continue;
            displays.add((org.bukkit.entity.TextDisplay) display);
        }
        return displays;
    }

    /**
     * Same search as getWorldTextDisplays, applied to Interaction entities.
     */
    public List<Interaction> getWorldHitBoxes(){
        List<Interaction> hitBoxes = new ArrayList<>();
        Collection<Entity> entities = Bukkit.getServer().getWorlds().stream()
                .flatMap(world -> world.getEntities().stream())
                .filter(entity -> entity instanceof Interaction)
                .map(entity -> (Interaction)entity)
                .collect(Collectors.toList());
        for (Entity hitBox : entities) {
            if (!(hitBox instanceof Interaction) ||
                    !hitBox.getPersistentDataContainer().has(NameSpaceKeys.TEXT_DISPLAY_ID)) continue;
            String id = hitBox.getPersistentDataContainer().get(NameSpaceKeys.TEXT_DISPLAY_ID, PersistentDataType.STRING);
            if (id == null) continue;
            hitBoxes.add((Interaction) hitBox);
        }
        return hitBoxes;
    }

    /**
     * Returns null for ids never added by createTextDisplay, otherwise the Bukkit view of the
     * stored NMS display.
     */
    public org.bukkit.entity.TextDisplay getTextDisplay(@NotNull String id){
        if (!textDisplayMap.containsKey(id)) return null;
        return (org.bukkit.entity.TextDisplay) textDisplayMap.get(id).getBukkitEntity();
    }

    /**
     * Returns null for ids not in textDisplayMap.
     */
    public Display.TextDisplay getDisplayPacket(@NotNull String id){
        if (!textDisplayMap.containsKey(id)) return null;
        return textDisplayMap.get(id);
    }

    /**
     * Returns null for ids not in hitBoxMap.
     */
    public Interaction getHitBox(@NotNull String id){
        if (!hitBoxMap.containsKey(id)) return null;
        return hitBoxMap.get(id);
    }

    /**
     * Also deletes the id's whole configuration section, hit-box and location included, while the
     * id's hit box stays in hitBoxMap and in the world.
     */
    public void removeHologramById(@NotNull String id){
        if (!textDisplayMap.containsKey(id)) return;
        org.bukkit.entity.TextDisplay display = (org.bukkit.entity.TextDisplay) textDisplayMap.get(id).getBukkitEntity();
        display.remove();
        textDisplayMap.remove(id);
        textFiles.get().set(id, null);
        textFiles.save();
    }

    /**
     * Like removeHologramById, this clears the id's entire configuration section, not just the
     * hit-box keys.
     */
    public void removeHitBoxById(@NotNull String id){
        if (!hitBoxMap.containsKey(id)) return;
        Interaction hitBox = hitBoxMap.get(id);
        hitBox.remove();
        hitBoxMap.remove(id);
        textFiles.get().set(id, null);
        textFiles.save();
    }

    /**
     * Spawns a real Interaction entity and tags it with the hologram id, which is how
     * getWorldHitBoxes and removeOldVersionEntities find it later.
     */
    public Interaction spawnHitBox(@NotNull Location loc, @NotNull String id){
        Interaction hitBox = loc.getWorld().spawn(loc, Interaction.class);
        hitBox.getPersistentDataContainer().set(NameSpaceKeys.TEXT_DISPLAY_ID, PersistentDataType.STRING, id);
        return hitBox;
    }

    /**
     * Compared with defaults, this also writes a 0.3 by 0.3 hit box and stores yaw and pitch as
     * the integer 0; existing lines for id are overwritten.
     */
    public void defaultConfig(@NotNull String id, @NotNull Player p){
        List<String> list = new ArrayList<>();
        list.add("Blank Line");
        textFiles.get().set(id+".text.lines", list);
        textFiles.get().set(id+".location.x", p.getX());
        textFiles.get().set(id+".location.y", p.getY());
        textFiles.get().set(id+".location.z", p.getZ());
        textFiles.get().set(id+".location.yaw", 0);
        textFiles.get().set(id + ".location.pitch", 0);
        textFiles.get().set(id+".location.world-name", p.getWorld().getName());
        textFiles.get().set(id+".hit-box.width", 0.3);
        textFiles.get().set(id+".hit-box.height", 0.3);
        textFiles.save();
    }

    /**
     * defaultConfig has to run before loadPacketLocation and loadHitBoxScale, because both return
     * early when their section is missing; the hit box is teleported last so it lands on the
     * display's loaded location.
     */
    public void createTextDisplay(@NotNull Player p, @NotNull String id){
        Display.TextDisplay nmsDisplay = spawnPacketDisplay(getServerLevelByPlayer((CraftPlayer) p), id);
        org.bukkit.entity.TextDisplay display = (org.bukkit.entity.TextDisplay) nmsDisplay.getBukkitEntity();
        Interaction hitBox = spawnHitBox(p.getLocation(), id);
        defaultConfig(id, p);
        loadPacketLocation(id, display);
        loadHitBoxScale(hitBox, id);
        teleportHitBoxToDisplay(hitBox, display);
        textDisplayMap.put(id, nmsDisplay);
        hitBoxMap.put(id, hitBox);
    }

    /**
     * Returns the parsed value, for example "1.5" gives 1.5; text such as "abc" gives null, and p
     * gets the language file's not-a-number message if that entry exists.
     */
    public Double translateNumber(@NotNull String number, @NotNull Player p){
        try {
            return Double.parseDouble(number);
        } catch (NumberFormatException e) {
            String msg = langFiles.get().getString("not-a-number");
            if (msg != null) p.sendMessage(ColorUtil.colored(msg));
            return null;
        }
    }

    /**
     * Load the hit box size from the file and apply it to the hit box.
     * @param hitBox The hit box whose width and height get loaded.
     * @param id The id of the Holograms that is stored in the hit box's PersistentDataContainer
     */
    public void loadHitBoxScale(@NotNull Interaction hitBox, @NotNull String id){
        // Without a hit-box section the hit box keeps its size; missing width or height defaults
        // to 0.3 and is then saved.
        if (!textFiles.get().contains(id+".hit-box")) return;
        float width = textFiles.get().contains(id+".hit-box.width") ? (float) textFiles.get().getDouble(id+".hit-box.width") : 0.3f;
        float height = textFiles.get().contains(id+".hit-box.height") ? (float) textFiles.get().getDouble(id+".hit-box.height") : 0.3f;
        hitBox.setInteractionWidth(width);
        hitBox.setInteractionHeight(height);

        textFiles.get().set(id+".hit-box.width", width);
        textFiles.get().set(id+".hit-box.height", height);
        textFiles.save();
    }

    /**
     * Teleport the hit box to the Holograms.
     * @param hitBox The hit box that is going to be teleported.
     * @param display The Display Text that the hit box is going to teleport to.
     */
    public void teleportHitBoxToDisplay(@NotNull Interaction hitBox, @NotNull org.bukkit.entity.TextDisplay display) {
        hitBox.teleport(display.getLocation());
    }

    /**
     * Returns the live map, so changes made by callers change this manager's state.
     */
    public Map<String, Display.TextDisplay> getTextDisplayMap() {
        return textDisplayMap;
    }

    /**
     * Returns the live map that the set methods and packet loaders read and write.
     */
    public Map<String, Map<UUID, Display.TextDisplay>> getPlayerDisplayPacketMap() {
        return playerDisplayPacketMap;
    }

    /**
     * Returns the live map, so removals made here by callers skip removeHitBoxById's entity and
     * file cleanup.
     */
    public Map<String, Interaction> getHitBoxMap() {
        return hitBoxMap;
    }

}
