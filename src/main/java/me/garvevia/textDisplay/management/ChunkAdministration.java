/*
 * Indexes displays by chunk, one ChunkManager per packed chunk key, and routes chunk and player
 * events to the matching manager. Each display's id and location live in config: load builds the
 * index from it, create adds displays, changeLocation moves one between managers and delete drops
 * it from both index and config. The routers ignore chunk keys that have no manager, so nothing
 * happens for a chunk until load or create has filled it.
 */
package me.garvevia.textDisplay.management;

import java.util.HashMap;
import java.util.List;

import me.garvevia.textDisplay.TextDisplay;
import me.garvevia.textDisplay.configuration.TextDisplayConfig;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;

public class ChunkAdministration {

    private HashMap<Long, ChunkManager> chunksAdministration;
    private HashMap<Long, List<String>> whoBelongsToWhere;

    public ChunkAdministration(){
        this.chunksAdministration = new HashMap<>();
        this.whoBelongsToWhere = new HashMap<>();
    }

    /**
     * Rebuilds a display's location from its config entry; missing coordinates read as 0.0 and a
     * missing world name as the first loaded world, so an id with only x set to 10 maps to 10, 0,
     * 0 there.
     */
    private Location idLocation(String id){
        double x = TextDisplayConfig.get().getDouble(id+".location.x", 0.0);
        double y = TextDisplayConfig.get().getDouble(id+".location.y", 0.0);
        double z = TextDisplayConfig.get().getDouble(id+".location.z", 0.0);
        String worldName = TextDisplayConfig.get().getString(id + ".location.world", Bukkit.getWorlds().getFirst().getName());
        World world = Bukkit.getWorld(worldName);
        return new Location(world, x, y, z);
    }

    /**
     * Looks up by the configured location rather than the live entity, so the config location must
     * lie in the chunk the display is indexed under, otherwise the result is null.
     */
    public InteractableDisplay get(String id){
        long key = idLocation(id).getChunk().getChunkKey();
        if (chunksAdministration.get(key) == null){
            TextDisplay.plugin().getLogger().warning("null in ChunkAdministration get");
        }
        if (!chunksAdministration.containsKey(key)){
            TextDisplay.plugin().getLogger().warning("Not in ChunkAdministration map");
        }
        return chunksAdministration.containsKey(key) ? chunksAdministration.get(key).getInteractableDisplay(id) : null;
    }

    /**
     * Returns false with no change when the id already exists in config; otherwise adds the
     * display to its chunk's manager, creating that manager if needed.
     */
    public boolean create(Location location, String id){
        if (TextDisplayConfig.get().contains(id)){
            return false;
        }
        long key = location.getChunk().getChunkKey();
        if (chunksAdministration.containsKey(key)){
            chunksAdministration.get(key).create(location, id);
        }else{
            ChunkManager chunkManager = new ChunkManager().create(location, id);
            chunksAdministration.put(key, chunkManager);
        }
        return true;
    }
    public void changeLocation(Location location, InteractableDisplay interactableDisplay){
        // Captured before the builder changes the location, so the old chunk is still known.
        long prevChunk = interactableDisplay.builder().getDisplay().getChunk().getChunkKey();
        long newChunk = location.getChunk().getChunkKey();
        // change location
        interactableDisplay.builder().changeLocation(location);
        // if chunk doesn't need to be changed then exit off the method
        if (newChunk == prevChunk){
            return;
        }
        // remove the display from the previous chunk's manager
        chunksAdministration.get(prevChunk).remove(interactableDisplay.id());

        // change map
        if (chunksAdministration.containsKey(newChunk)){
            chunksAdministration.get(newChunk).putToMap(interactableDisplay);
        }else{
            ChunkManager newManager = new ChunkManager();
            newManager.putToMap(interactableDisplay);
            chunksAdministration.put(newChunk, newManager);
        }
        // Drops the old chunk's manager once its last display has left, so loadFor and unloadFor
        // stop finding it.
        removeChunkManagerIfEmpty(prevChunk);
    }

    public void rebuild(){
        chunksAdministration.values().forEach(ChunkManager::rebuild);
    }
    /**
     * Entities are removed from the world before the maps are cleared, since afterwards nothing
     * would reference them; load then rebuilds everything from config.
     */
    public void reloadAll() {
        // Iterate through all ChunkManagers
        for (ChunkManager chunkManager : chunksAdministration.values()) {
            chunkManager.removeAll();
        }

        chunksAdministration.clear();
        whoBelongsToWhere.clear();
        load();
    }

    private void removeChunkManagerIfEmpty(long locationKey){
        if (chunksAdministration.containsKey(locationKey) && chunksAdministration.get(locationKey).noDisplays()){
            chunksAdministration.remove(locationKey);
        }
    }

    public HashMap<Long, ChunkManager> getChunksAdministration() {
        return chunksAdministration;
    }

    public void unloadFor(long chunk, Player player){
        if (chunksAdministration.containsKey(chunk)){
            chunksAdministration.get(chunk).hideTo(player);
        }
    }
    public void loadFor(long chunk, Player player){
        if (chunksAdministration.containsKey(chunk)){
            chunksAdministration.get(chunk).showTo(player);
        }
    }
    /**
     * The config entry is removed and saved only when the chunk had a manager; setting a path to
     * null deletes that section.
     */
    public void delete(String id){
        long key = idLocation(id).getChunk().getChunkKey();
        if (chunksAdministration.containsKey(key)){
            chunksAdministration.get(key).delete(id);
            TextDisplayConfig.get().set(id, null);
            TextDisplayConfig.save();
        }
    }
    public void loadChunk(long chunk){
        if (chunksAdministration.containsKey(chunk)){
            ChunkManager chunkManager =  chunksAdministration.get(chunk);
            chunkManager.load();
        }
    }

    /**
     * Adds to the current index without clearing it, so an id already indexed under the same chunk
     * is replaced; getKeys(false) yields only the top-level ids, not their nested settings.
     */
    public void load(){
        for (String id : TextDisplayConfig.get().getKeys(false)){
            long key = idLocation(id).getChunk().getChunkKey();
            InteractableDisplayLoader loader = new InteractableDisplayLoader(id).addDisplay().addInteraction().loadAllDisplaySettings().loadAllInteractionSettings().loadPages();

            InteractableDisplay interactableDisplay = new InteractableDisplay(id, loader.getDisplay(), loader.getInteraction(), loader.getPages());
            if (chunksAdministration.containsKey(key)){

                ChunkManager chunkManager =  chunksAdministration.get(key);
                chunkManager.putToMap(interactableDisplay);
            }else{
                ChunkManager chunkManager = new ChunkManager();
                chunkManager.putToMap(interactableDisplay);
                chunksAdministration.put(key, chunkManager);

            }
        }
    }
}
