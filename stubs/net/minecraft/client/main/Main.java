// Stand-in (stubs/) for Minecraft's client main class: starts the stand-in game with the mod loaded as Fabric
// loads it, then reads commands, one a line, from standard input.
package net.minecraft.client.main;

import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.file.Path;

import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import org.lwjgl.glfw.GLFW;

public class Main {
    static final String USAGE = "commands: key M|N|Escape | click [X Y] | type TEXT | look block ID X Y Z | look mob ID HEALTH MAX"
            + " | look player NAME HEALTH MAX FOOD | look nothing | pos X Y Z | motion X Y Z | burn on|off | tick [N] | frame | view | quit";

    public static void main(String[] args) throws Exception {
        // Only a leading --gameDir pair is read, while Minecraft's Main parses many launch options
        // in any order.
        Minecraft minecraft = start(Path.of(args.length > 1 && args[0].equals("--gameDir") ? args[1] : "."));
        JsonObject lang = FabricLoader.readJson("assets/infoview/lang/en_us.json");
        for (KeyMapping key : KeyMappingHelper.MOD_KEYS) {
            Identifier category = key.getCategory().id();
            String categoryKey = "key.category." + category.getNamespace() + "." + category.getPath();
            System.out.println("key " + (char) key.getKey() + ": " + lang.get(key.getName()).getAsString()
                    + " (" + lang.get(categoryKey).getAsString() + ")");
        }
        System.out.println(USAGE);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null && run(minecraft, line.trim(), System.out); line = in.readLine()) {
            System.out.flush();
        }
    }

    public static Minecraft start(Path gameDir) throws Exception {
        Minecraft minecraft = new Minecraft();
        FabricLoader.getInstance().launch(gameDir);
        return minecraft;
    }

    /** Runs one command; false once it is quit. */
    public static boolean run(Minecraft mc, String line, PrintStream out) {
        String[] w = line.split("\\s+");
        try {
            switch (w[0]) {
                case "" -> { }
                case "key", "click" -> {
                    if (w[0].equals("click")) {
                        mc.mouseHandler.click(w.length > 2 ? number(w[1]) : Minecraft.GUI_WIDTH / 2.0, w.length > 2 ? number(w[2]) : Minecraft.GUI_HEIGHT / 2.0);
                    } else {
                        mc.pressKey(w[1].equalsIgnoreCase("escape") ? GLFW.GLFW_KEY_ESCAPE : letter(w[1]));
                    }
                    mc.tick();
                    out.println("screen: " + (mc.screen == null ? "none" : mc.screen.getTitle().getString()));
                }
                case "type" -> {
                    if (mc.screen != null && mc.screen.getFocused() instanceof EditBox box) {
                        box.insertText(line.substring(4).trim());
                        out.println("field: " + box.getValue());
                    } else {
                        out.println("no text field is focused: click one first");
                    }
                }
                case "look" -> mc.hitResult = switch (w[1]) {
                    case "block" -> {
                        BlockPos pos = new BlockPos((int) number(w[3]), (int) number(w[4]), (int) number(w[5]));
                        mc.level.setBlock(pos, new Block(Identifier.parse(w[2])).defaultBlockState());
                        yield new BlockHitResult(pos);
                    }
                    case "mob" -> new EntityHitResult(new LivingEntity(new EntityType(Identifier.parse(w[2])), (float) number(w[3]), (float) number(w[4])));
                    case "player" -> new EntityHitResult(new Player(w[2], (float) number(w[3]), (float) number(w[4]), (int) number(w[5])));
                    case "nothing" -> BlockHitResult.miss();
                    default -> throw new IllegalArgumentException(w[1]);
                };
                case "pos" -> mc.player.setPos(number(w[1]), number(w[2]), number(w[3]));
                case "motion" -> mc.player.setDeltaMovement(new Vec3(number(w[1]), number(w[2]), number(w[3])));
                case "burn" -> mc.player.setSharedFlagOnFire(w[1].equals("on"));
                case "tick" -> {
                    for (int i = w.length > 1 ? (int) number(w[1]) : 1; i > 0; i--) mc.tick();
                }
                case "frame" -> mc.renderFrame().forEach(out::println);
                case "view" -> mc.renderFirstPerson().forEach(out::println);
                case "quit" -> { return false; }
                default -> out.println(USAGE);
            }
        } catch (IndexOutOfBoundsException | IllegalArgumentException e) {
            out.println(USAGE);
        }
        return true;
    }

    private static double number(String text) { return Double.parseDouble(text); }

    private static int letter(String key) {
        if (key.length() != 1 || !Character.isLetter(key.charAt(0))) throw new IllegalArgumentException(key);
        return Character.toUpperCase(key.charAt(0));
    }
}
