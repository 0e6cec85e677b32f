/*
 * Represents one clickable text display: a shared Interaction entity, tracked by UUID, that
 * receives clicks, and a separate TextDisplay entity per viewing player, stored with its page
 * position in the builder's instance map. showTo creates and registers a player's copy, hide and
 * hideAll remove copies, and nextPage and refreshPlayerPages update them through a PageLoader. The
 * interaction is re-resolved, or respawned from config, when its UUID no longer finds an entity.
 */
package me.garvevia.textDisplay.management;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Interaction;
import org.bukkit.entity.Player;
import org.bukkit.entity.TextDisplay;

public class InteractableDisplay {
    private InteractableDisplayBuilder builder;
    private final String id;
    private UUID interaction;
    /**
     * Builds a brand-new display with a 0.5 by 0.5 hitbox, zero pitch and yaw and one page reading
     * Default, then shows it to the players already seeing its chunk.
     */
    public InteractableDisplay(String id, Location location){
        InteractableDisplayBuilder builder = new InteractableDisplayBuilder(id)
                .createTextDisplay(location)
                .createInteraction(location)
                .changeHitBoxScale(0.5F,0.5F)
                .changeLocation(location)
                .changePitch(0f)
                .changeYaw(0f)
                .createPage(new ArrayList<>(List.of("Default")));
        this.id = id;
        this.builder = builder;
        interaction = builder.getInteractionUUID();
        // show to players

        builder.getDisplay().getChunk().getPlayersSeeingChunk().forEach(this::showTo);
    }

    /**
     * Wraps entities and pages already loaded from config instead of creating them.
     */
    public InteractableDisplay(String id, TextDisplay textDisplay, Interaction interaction, List<Page> pages){
        InteractableDisplayBuilder builder = new InteractableDisplayBuilder(id)
                .setToEditDisplay(textDisplay)
                .setToEditInteraction(interaction)
                .setToEditPages(pages);
        this.id = id;
        this.interaction = interaction.getUniqueId();
        this.builder = builder;
        builder.getDisplay().getChunk().getPlayersSeeingChunk().forEach(this::showTo);
    }

    /**
     * Each call loads a fresh TextDisplay from config at page 0; the fully qualified plugin class
     * is needed because TextDisplay here names the Bukkit entity type.
     */
    public void showTo(Player player){
        InteractableDisplayLoader loader = new InteractableDisplayLoader(id).addDisplay().loadAllDisplaySettings();
        TextDisplay display = loader.getDisplay();

        PlayerPagedDisplay playerPagedDisplay = new PlayerPagedDisplay(player, display, 0);
        PageLoader pageLoader = new PageLoader(playerPagedDisplay, this);
        pageLoader.loadCurrentPage();
        player.showEntity(me.garvevia.textDisplay.TextDisplay.plugin(), display);
        builder.getInstancesMap().put(player, playerPagedDisplay);
    }
    /**
     * Players without a registered copy are ignored.
     */
    public void nextPage(Player player){
        if (builder.getInstancesMap().containsKey(player)){
            PageLoader pageLoader = new PageLoader(builder.getInstancesMap().get(player), this);
            pageLoader.nextPage();
        }
    }
    public void refreshPlayerPages(){
        builder.getInstancesMap().values().forEach(e ->{
            PageLoader pageLoader = new PageLoader(e, this);
            pageLoader.refresh();
        });
    }
    public void hideAll(){
        builder.getInstancesMap().values().forEach(e -> e.getTextDisplay().remove());
        builder.getInstancesMap().clear();
    }
    public void removeInteraction(){
        Entity interactionEntity = me.garvevia.textDisplay.TextDisplay.plugin().getServer().getEntity(interaction);
        if (interactionEntity != null) {
            interactionEntity.remove();
        }
    }

    public void hide(Player player){
        if (builder.getInstancesMap().containsKey(player)){
            builder.getInstancesMap().get(player).getTextDisplay().remove();
            builder.getInstancesMap().remove(player);
        }
    }

    public InteractableDisplayBuilder builder() {
        return builder;
    }

    public void fixInteraction(){
        // getInteraction already respawns when the UUID finds no entity, so this branch handles an
        // entity that is still found but dead.
        if (getInteraction().isDead() || getInteraction() == null){
            me.garvevia.textDisplay.TextDisplay.plugin().getLogger().warning("fix interaction: null or dead");
            InteractableDisplayLoader loader = new InteractableDisplayLoader(id).addInteraction().loadAllInteractionSettings();
            interaction = loader.getInteraction().getUniqueId();
            builder.setToEditInteraction(loader.getInteraction());
        }
    }
    public void removeFromWorld(){
        removeInteraction();
        hideAll();
    }

    public void rebuild(){
        // Copied first because removeFromWorld clears the instance map, and the same players are
        // shown fresh copies afterwards.
        Set<Player> playerSet = new HashSet<>(builder.getInstancesMap().keySet());
        removeFromWorld();

        InteractableDisplayLoader loader = new InteractableDisplayLoader(id).addInteraction().loadAllInteractionSettings();

        interaction = loader.getInteraction().getUniqueId();
        builder.setToEditInteraction(loader.getInteraction());

        playerSet.forEach(this::showTo);

    }

    public Interaction getInteraction(){
        // A UUID that resolves to nothing, for instance after removal, spawns a replacement from
        // config and rebinds the UUID and the builder to it.
        Interaction inter = (Interaction) me.garvevia.textDisplay.TextDisplay.plugin().getServer().getEntity(interaction);
        if (inter == null){
            InteractableDisplayLoader loader = new InteractableDisplayLoader(id).addInteraction().loadAllInteractionSettings();
            interaction = loader.getInteraction().getUniqueId();
            builder.setToEditInteraction(loader.getInteraction());
            return loader.getInteraction();
        }
        return inter;
    }

    public String id(){
        return id;
    }

}
