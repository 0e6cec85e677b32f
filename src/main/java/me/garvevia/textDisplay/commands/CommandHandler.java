/*
 * Builds the whole /textdisplay Brigadier command tree and registers it with Paper when the
 * COMMANDS lifecycle event fires. Each executable node hands control to its own Command object,
 * such as Create, Delete or one of the edit, page, line and reload classes. Those executors read
 * the arguments by the names declared here, so renaming an argument means renaming it in the
 * matching executor too. Three suggestion providers read the live displays from
 * TextDisplay.chunkAdmin and offer page indices, line indices and a line's current text. A
 * permission check on the root literal gates the entire tree.
 */
package me.garvevia.textDisplay.commands;

import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.LiteralCommandNode;

import io.papermc.paper.command.brigadier.CommandSourceStack;
import io.papermc.paper.command.brigadier.Commands;
import io.papermc.paper.command.brigadier.argument.ArgumentTypes;
import io.papermc.paper.plugin.lifecycle.event.LifecycleEventManager;
import io.papermc.paper.plugin.lifecycle.event.types.LifecycleEvents;

import java.util.List;
import java.util.concurrent.CompletableFuture;

import me.garvevia.textDisplay.TextDisplay;
import me.garvevia.textDisplay.commands.arguments.AlignmentTypeArgument;
import me.garvevia.textDisplay.commands.arguments.BillboardTypeArgument;
import me.garvevia.textDisplay.commands.arguments.IdArgument;
import me.garvevia.textDisplay.commands.arguments.RotationTypeArgument;
import me.garvevia.textDisplay.commands.edit.Alignment;
import me.garvevia.textDisplay.commands.edit.Background;
import me.garvevia.textDisplay.commands.edit.Billboard;
import me.garvevia.textDisplay.commands.edit.DisplayScale;
import me.garvevia.textDisplay.commands.edit.Font;
import me.garvevia.textDisplay.commands.edit.HitBoxScale;
import me.garvevia.textDisplay.commands.edit.LineWidth;
import me.garvevia.textDisplay.commands.edit.Opacity;
import me.garvevia.textDisplay.commands.edit.Rotation;
import me.garvevia.textDisplay.commands.edit.SeeThrough;
import me.garvevia.textDisplay.commands.edit.Shadowed;
import me.garvevia.textDisplay.commands.edit.Teleport;
import me.garvevia.textDisplay.commands.edit.pages.PageCreate;
import me.garvevia.textDisplay.commands.edit.pages.PageRemove;
import me.garvevia.textDisplay.commands.edit.pages.lines.AddLine;
import me.garvevia.textDisplay.commands.edit.pages.lines.AddLineWithText;
import me.garvevia.textDisplay.commands.edit.pages.lines.RemoveLine;
import me.garvevia.textDisplay.commands.edit.pages.lines.SetLine;
import me.garvevia.textDisplay.commands.reload.Rebuild;
import me.garvevia.textDisplay.commands.reload.ReloadAll;
import me.garvevia.textDisplay.commands.reload.ReloadConfig;
import me.garvevia.textDisplay.configuration.TextDisplayConfig;
import me.garvevia.textDisplay.management.InteractableDisplay;
import me.garvevia.textDisplay.management.Page;

import org.bukkit.plugin.Plugin;

@SuppressWarnings("UnstableApiUsage")
public class CommandHandler {
    public CommandHandler() {

    }

    /**
     * The body runs inside the registered handler, so nothing in the tree exists until Paper fires
     * the COMMANDS event and calls the lambda.
     */
    @SuppressWarnings("unchecked")
    public void loadCommands(LifecycleEventManager<Plugin> manager) {
        manager.registerEventHandler(LifecycleEvents.COMMANDS, event -> {
            // The registrar comes from the event, so registration has to happen inside this same
            // handler; it does so at the end of the lambda.
            final Commands commands = event.registrar();

            // requires sits on the root literal, so a sender without textdisplay.admin can neither
            // see nor run any subcommand. Brigadier validates argument ranges before any executor
            // runs. Page and line numbers and the text width must be at least 0. Rotation degrees
            // must lie between 0 and 360. Opacity and the ARGB alpha must lie between 25 and 255,
            // and each colour channel between 0 and 255. Input outside these ranges is rejected
            // with a syntax error, so the executors never see it. create takes its id as a single
            // word, while delete and edit parse it through IdArgument.
            LiteralCommandNode<CommandSourceStack> textDisplayCommand = Commands.literal("textdisplay")
                    .requires(source -> source.getSender().hasPermission("textdisplay.admin"))

                    //Reload
                    .then(Commands.literal("reload")
                            .then(Commands.literal("reload-all")
                                    .executes(new ReloadAll()))
                            .then(Commands.literal("configs")
                                    .executes(new ReloadConfig()))
                            .then(Commands.literal("rebuild")
                                    .executes(new Rebuild())))

                    //Create
                    .then(Commands.literal("create")
                            .then(Commands.argument("id", StringArgumentType.word())
                                    .executes(new Create())))

                    //Delete
                    .then(Commands.literal("delete")
                            .then(Commands.argument("id", IdArgument.id())
                                    .executes(new Delete())))

                    //Edit
                    .then(Commands.literal("edit")

                            .then(Commands.argument("id", IdArgument.id())


                                    .then(Commands.literal("alignment")
                                            .then(Commands.argument("type", AlignmentTypeArgument.alignmentArg())
                                                    .executes(new Alignment()))
                                    )

                                    //Rotation
                                    .then(Commands.literal("rotation")
                                            .then(Commands.argument("type", RotationTypeArgument.rotationArg())
                                                    .then(Commands.argument("degree", FloatArgumentType.floatArg(0.0f, 360.0f))
                                                            .executes(new Rotation())))
                                    )

                                    //Billboard
                                    .then(Commands.literal("billboard")
                                            .then(Commands.argument("type", BillboardTypeArgument.billboardArg())
                                                    .executes(new Billboard()))
                                    )

                                    //Location
                                    .then(Commands.literal("location")
                                            .then(Commands.argument("xyz", ArgumentTypes.finePosition())
                                                    .executes(new Teleport()))

                                    )

                                    .then(Commands.literal("scale")
                                            .then(Commands.literal("hitbox")
                                                    .then(Commands.argument("width", FloatArgumentType.floatArg())
                                                            .then(Commands.argument("height", FloatArgumentType.floatArg())
                                                                    .executes(new HitBoxScale()))))

                                            .then(Commands.literal("display")
                                                    .then(Commands.argument("width", FloatArgumentType.floatArg())
                                                            .then(Commands.argument("height", FloatArgumentType.floatArg())
                                                                    .executes(new DisplayScale())))))
                                    //Text
                                    .then(Commands.literal("text")
                                            //Page
                                            .then(Commands.literal("page")
                                                    .then(Commands.argument("page_number", IntegerArgumentType.integer(0))
                                                            .suggests(this::pagesSuggestions)
                                                            .then(Commands.literal("create")
                                                                    .executes(new PageCreate()))
                                                            .then(Commands.literal("remove")
                                                                    .executes(new PageRemove()))
                                                            //Line
                                                            .then(Commands.literal("line")
                                                                    .then(Commands.argument("line_number", IntegerArgumentType.integer(0))
                                                                            .suggests(this::currentPageLinesSuggestions)
                                                                            .then(Commands.literal("add")
                                                                                    .executes(new AddLine())
                                                                                    .then(Commands.argument("text", StringArgumentType.greedyString())
                                                                                            .executes(new AddLineWithText()))
                                                                            )
                                                                            .then(Commands.literal("remove")
                                                                                    .executes(new RemoveLine()))
                                                                            .then(Commands.literal("set")
                                                                                    .then(Commands.argument("text", StringArgumentType.greedyString())
                                                                                            .suggests(this::currentTextSuggestions)
                                                                                            .executes(new SetLine())))
                                                                    ))
                                                    ))
                                            //Font
                                            .then(Commands.literal("font")
                                                    .then(Commands.argument("font", ArgumentTypes.key())
                                                            .executes(new Font())))
                                            //Width
                                            .then(Commands.literal("width")
                                                    .then(Commands.argument("width", IntegerArgumentType.integer(0))
                                                            .executes(new LineWidth())))
                                            //Shadowed
                                            .then(Commands.literal("shadowed")
                                                    .then(Commands.argument("boolean", BoolArgumentType.bool())
                                                            .executes(new Shadowed()))
                                            )
                                            //Opacity
                                            .then(Commands.literal("opacity")
                                                    .then(Commands.argument("opacity", IntegerArgumentType.integer(25, 255))
                                                            .executes(new Opacity()))
                                            )
                                            //Page
                                            .then(Commands.literal("page")
                                            ))

                                    //Background
                                    .then(Commands.literal("background")
                                            //Transparent
                                            .then(Commands.literal("invisible")
                                                    .executes(new Background())
                                            )
                                            //Default
                                            .then(Commands.literal("default")
                                                    .executes(new Background())
                                            )
                                            //RGB
                                            .then(Commands.literal("rgb")
                                                    .then(Commands.argument("red", IntegerArgumentType.integer(0, 255))
                                                            .then(Commands.argument("green", IntegerArgumentType.integer(0, 255))
                                                                    .then(Commands.argument("blue", IntegerArgumentType.integer(0, 255))
                                                                            .executes(new Background())
                                                                    )
                                                            )
                                                    )
                                            )
                                            //ARGB
                                            .then(Commands.literal("argb")
                                                    .then(Commands.argument("alpha", IntegerArgumentType.integer(25, 255))
                                                            .then(Commands.argument("red", IntegerArgumentType.integer(0, 255))
                                                                    .then(Commands.argument("green", IntegerArgumentType.integer(0, 255))
                                                                            .then(Commands.argument("blue", IntegerArgumentType.integer(0, 255))
                                                                                    .executes(new Background())
                                                                            )
                                                                    )
                                                            )
                                                    )
                                            )
                                    )
                                    //See Through
                                    .then(Commands.literal("see-through")
                                            .then(Commands.argument("boolean", BoolArgumentType.bool())
                                                    .executes(new SeeThrough()))
                                    )
                            )
                    ).build();

            // Each Background branch (invisible, default, rgb and argb) gets its own no-argument
            // Background instance. The class therefore has to tell them apart from the command
            // context, not from which instance ran. The line add node runs AddLine when no text
            // follows and AddLineWithText when a greedy text argument does. Because that argument
            // is greedy, it takes the rest of the input, spaces included.
            commands.register(textDisplayCommand);
        });
    }

    /**
     * Offers each top-level key of the display config as an id. getKeys(false) leaves out nested
     * paths such as id.text.pages, so only ids themselves are suggested.
     */
    private CompletableFuture<Suggestions> idSuggestions(final CommandContext<CommandSourceStack> context, final SuggestionsBuilder builder) {
        for (String id : TextDisplayConfig.get().getKeys(false)) {
            builder.suggest(id);
        }
        return builder.buildFuture();
    }

    /**
     * Suggests the chosen line's present text, so set can start from the existing content instead
     * of being retyped. The id, page and line are read from the child context. Example: for a
     * display with two pages, page_number 1 and line_number 3 on a page that has three lines fails
     * the check 3 > 3, so nothing is suggested. The builder is returned unchanged in that case.
     */
    private CompletableFuture<Suggestions> currentTextSuggestions(final CommandContext<CommandSourceStack> context, final SuggestionsBuilder builder) {
        String id = context.getChild().getArgument("id", String.class);
        int page_number = context.getChild().getArgument("page_number", int.class);
        int line_number = context.getChild().getArgument("line_number", int.class);
        // An id that chunkAdmin does not know gives a null display. The provider then returns no
        // suggestions instead of throwing.
        InteractableDisplay interactableDisplay = TextDisplay.chunkAdmin.get(id);
        if (interactableDisplay != null) {
            List<Page> pages = interactableDisplay.builder().getPages();
            // integer(0) already rules out negative numbers, so these two size checks alone keep
            // both get calls in range. With two pages, a page_number of 2 skips straight to
            // building the empty suggestion list.
            if (pages.size() > page_number) {
                if (pages.get(page_number).getLines().size() > line_number) {
                    builder.suggest(pages.get(page_number).getLines().get(line_number));
                }

            }
        }
        return builder.buildFuture();
    }

    /**
     * Suggests each valid line index of the chosen page, from 0 to the line count minus one. For
     * example, a page with three lines yields 0, 1 and 2. A page with no lines, or a page number
     * past the end, yields no suggestions.
     */
    private CompletableFuture<Suggestions> currentPageLinesSuggestions(final CommandContext<CommandSourceStack> context, final SuggestionsBuilder builder) {
        String id = context.getChild().getArgument("id", String.class);
        int page_number = context.getChild().getArgument("page_number", int.class);
        InteractableDisplay interactableDisplay = TextDisplay.chunkAdmin.get(id);
        if (interactableDisplay != null) {
            List<Page> pages = interactableDisplay.builder().getPages();
            if (pages.size() > page_number) {
                for (int i = 0; i < pages.get(page_number).getLines().size(); i++) {
                    // The index is suggested as an integer, which fits the integer(0) argument it
                    // completes.
                    builder.suggest(i);
                }
            }
        }
        return builder.buildFuture();
    }

    /**
     * Suggests each existing page index, from 0 to the page count minus one; three pages give 0, 1
     * and 2. Only existing indices are offered, so a page number for create has to be typed by
     * hand.
     */
    private CompletableFuture<Suggestions> pagesSuggestions(final CommandContext<CommandSourceStack> context, final SuggestionsBuilder builder) {
        String id = context.getChild().getArgument("id", String.class);
        InteractableDisplay interactableDisplay = TextDisplay.chunkAdmin.get(id);
        if (interactableDisplay != null) {
            List<Page> pages = interactableDisplay.builder().getPages();
            for (int i = 0; i < pages.size(); i++) {
                builder.suggest(i);
            }
        }
        return builder.buildFuture();
    }

    /**
     * Reads the id.text.pages path of the display config. It checks only that every element is
     * itself a List and does not look at the inner items, so the cast assumes they are Strings. An
     * empty list passes, because allMatch holds when there are no elements.
     */
    private List<List<String>> getPageList(String id) {
        List<?> list = TextDisplayConfig.get().getList(id + ".text.pages");
        if (list == null || !list.stream().allMatch(item -> item instanceof List)) {
            // A missing path gives null from getList. That case, and any non-list element, ends
            // here with an IllegalArgumentException.
            throw new IllegalArgumentException("The list is not of type List<List<String>>");
        }
        return (List<List<String>>) list;
    }
}
