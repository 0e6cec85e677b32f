package me.garvevia.textDisplay.management;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import me.garvevia.textDisplay.TextDisplay;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class ChunkManager {

    private HashMap<String, InteractableDisplay> displaysInChuck = new HashMap<>(); // to know which ui belong to which chunk in case of unloading

    public InteractableDisplay getInteractableDisplay(String key){
        if (displaysInChuck.get(key) == null){
            TextDisplay.plugin().getLogger().warning("null in getInteractableDisplay");
        }
        return displaysInChuck.getOrDefault(key, null);
    }

    public ChunkManager create(Location location, String id){
        if (!displaysInChuck.containsKey(id)){
            displaysInChuck.put(id, new InteractableDisplay(id, location));
        }

        return this;
    }

    public void delete(String key){
        if (displaysInChuck.containsKey(key)){
            displaysInChuck.get(key).hideAll();
            displaysInChuck.get(key).removeInteraction();
            displaysInChuck.remove(key);
        }
    }
    public void remove(String key){
        displaysInChuck.remove(key);
    }

    public void hideTo(Player player){
        displaysInChuck.values().forEach(e -> {e.hide(player);
        });
    }

    public void rebuild(){
        displaysInChuck.values().forEach(InteractableDisplay::rebuild);
    }

    public void load(){
        for(InteractableDisplay interactableDisplay : displaysInChuck.values()){
            interactableDisplay.fixInteraction();
        }
    }
    public void showTo(Player player){
        displaysInChuck.values().forEach(e -> {
            e.showTo(player);
            e.fixInteraction();
        });
    }

    public void putToMap(InteractableDisplay interactableDisplay){
        if (interactableDisplay == null){
            return;
        }
        displaysInChuck.put(interactableDisplay.id(), interactableDisplay);
    }
    public boolean noDisplays(){
        return displaysInChuck.isEmpty();
    }

    public void removeAll(){
        Iterator<Map.Entry<String, InteractableDisplay>> iterator = displaysInChuck.entrySet().iterator();
        while(iterator.hasNext()){
            Map.Entry<String, InteractableDisplay> entry = iterator.next();
            entry.getValue().removeFromWorld();
            iterator.remove();
        }
    }
}
