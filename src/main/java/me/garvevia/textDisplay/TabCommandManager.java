/*
 * Supplies tab-completion suggestions for the text display command, choosing them by how many
 * arguments have been typed and what the earlier ones say. The first argument is a subcommand, the
 * second a display id, the third a property for set, and the fourth and fifth values for that
 * property. Existing ids come from the keys of HologramManager's player display packet map, and
 * line indices from the text file config under "<id>.text.lines". Any position or word it does not
 * recognise gets an empty list.
 */
package me.garvevia.textdisplay;

import java.util.ArrayList;
import java.util.List;

import me.garvevia.textdisplay.ConfigFiles.textFiles;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TabCommandManager implements TabCompleter {

    /**
     * Fetched once when the completer is constructed and reused for every completion request.
     */
    private final HologramManager hologramManager = HologramManager.getInstance();

    @Override
    public @Nullable List<String> onTabComplete(@NotNull CommandSender sender, @NotNull Command command, @NotNull String alias, @NotNull String[] args) {

        // args holds the words after the command label, so while the first word is being typed its
        // length is 1, even before any letter is entered.
        if(args.length == 1) {
            List<String> complete = new ArrayList<>();
            complete.add("create");
            complete.add("set");
            complete.add("remove");
            complete.add("reload");

            return complete;
        }

        if (args.length == 2) {
            List<String> complete = new ArrayList<>();
            // A switch on a String compares with equals, so matching is case-sensitive and
            // "Create" gets no suggestions.
            switch (args[0]) {

                case "create" -> {
                    complete.add("<id>");
                    return complete;
                }

                case "remove", "set" -> {
                    // With no displays known, the placeholder <id> is shown instead of an empty
                    // list.
                    if (hologramManager.getPlayerDisplayPacketMap().isEmpty()) {
                        complete.add("<id>");
                        return complete;
                    }
                    // Each map key is offered as an id; with displays "shop" and "spawn" both are
                    // suggested.
                    complete.addAll(hologramManager.getPlayerDisplayPacketMap().keySet());
                    return complete;
                }

            }
            // Subcommands without a second argument, such as reload, end up here with an empty
            // list.
            return complete;
        }

        if (args.length == 3) {
            List<String> complete = new ArrayList<>();
            // Only set takes a property; these names must match the cases of the switch on args[2]
            // below.
            if (args[0].equals("set")) {
                complete.add("line");
                complete.add("text");
                complete.add("background");
                complete.add("alignment");
                complete.add("line_width");
                complete.add("billboard");
                complete.add("rotation");
                complete.add("location");
                complete.add("scale");
                complete.add("glow");
                complete.add("see_through");
                complete.add("view_range");
            }
            return complete;
        }

        if (args.length == 4) {
            List<String> complete = new ArrayList<>();
            // Chosen by args[2] alone, so the value suggestions depend only on the property word,
            // whatever the subcommand.
            switch (args[2]) {

                case "line" -> {
                    // args[1] is the display id, so id "shop" reads the list at "shop.text.lines";
                    // a missing path gives no suggestions.
                    if (!textFiles.get().contains(args[1] + ".text.lines")) {
                        return complete;
                    }
                    List<String> lineList = textFiles.get().getStringList(args[1] + ".text.lines");
                    if (!lineList.isEmpty()) {
                        // Suggests zero-based indices: a display with three lines yields 0, 1 and
                        // 2.
                        for (int i = 0; i < lineList.size(); i++) {
                            complete.add(String.valueOf(i));
                        }
                    }
                    return complete;
                }

                case "text" -> {
                    complete.add("opacity");
                    complete.add("shadow");
                    return complete;
                }

                case "background" -> {
                    complete.add("reset");
                    complete.add("blank");
                    // Entries in angle brackets are hints about the expected input, not literal
                    // values; this one stands for four separate numeric arguments.
                    complete.add("<alpha> <red> <green> <blue>");
                    return complete;
                }

                case "alignment" -> {
                    complete.add("center");
                    complete.add("right");
                    complete.add("left");
                    return complete;
                }

                case "line_width" -> {
                    complete.add("reset");
                    complete.add("<width>");
                    return complete;
                }

                case "billboard" -> {
                    // Upper-case names, as the billboard values are offered in capitals while the
                    // other properties use lower case.
                    complete.add("FIXED");
                    complete.add("VERTICAL");
                    complete.add("HORIZONTAL");
                    complete.add("CENTER");
                    return complete;
                }

                case "rotation" -> {
                    complete.add("<yaw> <pitch>");
                    return complete;
                }
                case "location" -> {
                    complete.add("here");
                    complete.add("<x> <y> <z>");
                    return complete;
                }

                case "scale" -> {
                    complete.add("<x> <y> <z>");
                    return complete;
                }

                case "glow" -> {
                    complete.add("true");
                    complete.add("false");
                    return complete;
                }

                case "see_through" -> {
                    complete.add("true");
                    complete.add("false");
                    return complete;
                }

                case "view_range" -> {
                    complete.add("<number>");
                    complete.add("reset");
                    return complete;
                }
            }

            return complete;
        }

        // A fifth argument only exists for the text property, where shadow takes a boolean and
        // opacity a number.
        if(args.length == 5) {
            List<String> complete = new ArrayList<>();
            if (args[2].equals("text")) {

                switch (args[3]) {
                    case "shadow" -> {
                        complete.add("true");
                        complete.add("false");
                        return complete;
                    }

                    case "opacity" -> {
                        complete.add("<opacity>");
                        return complete;
                    }
                }
            }
            return complete;
        }

        // Six or more arguments get no suggestions.
        return new ArrayList<>();
    }
}
