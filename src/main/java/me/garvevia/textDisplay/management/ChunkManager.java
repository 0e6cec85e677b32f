/*
 * Holds the displays of one chunk keyed by id and applies chunk and player events to each of them.
 * ChunkAdministration owns one instance per chunk key and calls into it; create returns the
 * manager itself so a new one can be built and filled in one expression.
 */
package me.garvevia.textDisplay.management;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import me.garvevia.textDisplay.TextDisplay;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class ChunkManager {

    private HashMap<String, InteractableDisplay> displaysInChunk = new HashMap<>(); // to know which ui belong to which chunk in case of unloading

    public InteractableDisplay getInteractableDisplay(String key){
        if (displaysInChunk.get(key) == null){
            TextDisplay.plugin().getLogger().warning("null in getInteractableDisplay");
        }
        return displaysInChunk.getOrDefault(key, null);
    }

    /**
     * An id already present is left untouched.
     */
    public ChunkManager create(Location location, String id){
        if (!displaysInChunk.containsKey(id)){
            displaysInChunk.put(id, new InteractableDisplay(id, location));
        }

        return this;
    }

    /**
     * Unlike remove, which only drops the index entry during a move, this also removes every
     * per-player text display and the interaction entity.
     */
    public void delete(String key){
        if (displaysInChunk.containsKey(key)){
            displaysInChunk.get(key).hideAll();
            displaysInChunk.get(key).removeInteraction();
            displaysInChunk.remove(key);
        }
    }
    public void remove(String key){
        displaysInChunk.remove(key);
    }

    public void hideTo(Player player){
        displaysInChunk.values().forEach(e -> {e.hide(player);
        });
    }

    public void rebuild(){
        displaysInChunk.values().forEach(InteractableDisplay::rebuild);
    }

    public void load(){
        for(InteractableDisplay interactableDisplay : displaysInChunk.values()){
            interactableDisplay.fixInteraction();
        }
    }
    /**
     * Each display is shown first and then its interaction entity is checked and respawned if it
     * has gone.
     */
    public void showTo(Player player){
        displaysInChunk.values().forEach(e -> {
            e.showTo(player);
            e.fixInteraction();
        });
    }

    public void putToMap(InteractableDisplay interactableDisplay){
        if (interactableDisplay == null){
            return;
        }
        displaysInChunk.put(interactableDisplay.id(), interactableDisplay);
    }
    public boolean noDisplays(){
        return displaysInChunk.isEmpty();
    }

    /**
     * Removing through the iterator drops entries during the loop without a
     * ConcurrentModificationException.
     */
    public void removeAll(){
        Iterator<Map.Entry<String, InteractableDisplay>> iterator = displaysInChunk.entrySet().iterator();
        while(iterator.hasNext()){
            Map.Entry<String, InteractableDisplay> entry = iterator.next();
            entry.getValue().removeFromWorld();
            iterator.remove();
        }
    }
}
