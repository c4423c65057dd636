// Stand-in (stubs/) for the Mixin transformer that Fabric Loader runs: instead of rewriting the target classes, it
// reads each listed mixin's @Mixin and @Inject from its class file with ASM, and the stand-in methods they target call the handlers
// at their HEAD and RETURN, with the method's arguments and a CallbackInfo.
package net.fabricmc.loader.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Stream;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.MethodNode;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public final class Mixins {
    private record Handler(Method method, Object mixin) {}

    private static final Map<String, List<Handler>> HANDLERS = new HashMap<>();

    public static void apply(JsonObject config) throws Exception {
        String pkg = config.get("package").getAsString();
        for (String side : new String[] {"mixins", "client"}) {
            if (!config.has(side)) continue;
            for (JsonElement name : config.getAsJsonArray(side)) {
                register(pkg + "." + name.getAsString());
            }
        }
    }

    private static void register(String className) throws Exception {
        ClassLoader loader = Mixins.class.getClassLoader();
        ClassNode node = new ClassNode();
        try (InputStream in = loader.getResourceAsStream(className.replace('.', '/') + ".class")) {
            new ClassReader(in).accept(node, ClassReader.SKIP_CODE);
        }
        // Only the first class in @Mixin's value is taken; real Mixin applies a mixin to each
        // listed target.
        Type target = (Type) ((List<?>) value(annotation(node.visibleAnnotations, node.invisibleAnnotations, Mixin.class), "value")).get(0);
        Class<?> mixinClass = Class.forName(className, true, loader);
        // Non-static handlers run on this separate mixin object, whereas real Mixin merges them
        // into the target, so this is the target instance.
        Object mixin = mixinClass.getDeclaredConstructor().newInstance();
        for (MethodNode method : node.methods) {
            AnnotationNode inject = annotation(method.visibleAnnotations, method.invisibleAnnotations, Inject.class);
            if (inject == null) continue;
            Method handler = Arrays.stream(mixinClass.getDeclaredMethods())
                    .filter(m -> m.getName().equals(method.name) && Type.getMethodDescriptor(m).equals(method.desc))
                    .findFirst().orElseThrow();
            handler.setAccessible(true);
            for (Object targetMethod : (List<?>) value(inject, "method")) {
                for (Object at : (List<?>) value(inject, "at")) {
                    // Only the name before '(' keys a handler, so overloads with one name share
                    // it, where real Mixin can tell them apart by descriptor.
                    String key = key(target.getClassName(), ((String) targetMethod).split("\\(")[0], (String) value((AnnotationNode) at, "value"));
                    HANDLERS.computeIfAbsent(key, k -> new ArrayList<>()).add(new Handler(handler, mixin));
                }
            }
        }
    }

    /** Called by a stand-in method at its HEAD or RETURN. */
    public static void call(String at, Class<?> owner, String method, Object... args) {
        for (Handler handler : HANDLERS.getOrDefault(key(owner.getName(), method, at), List.of())) {
            Object[] withCallback = Arrays.copyOf(args, args.length + 1);
            withCallback[args.length] = new CallbackInfo(method, false);
            try {
                handler.method().invoke(Modifier.isStatic(handler.method().getModifiers()) ? null : handler.mixin(), withCallback);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("mixin handler " + handler.method() + " failed", e);
            }
        }
    }

    private static String key(String owner, String method, String at) { return owner + "." + method + "@" + at; }

    private static AnnotationNode annotation(List<AnnotationNode> visible, List<AnnotationNode> invisible, Class<?> type) {
        return Stream.of(visible, invisible).filter(Objects::nonNull).flatMap(List::stream)
                .filter(a -> a.desc.equals(Type.getDescriptor(type))).findFirst().orElse(null);
    }

    private static Object value(AnnotationNode annotation, String name) {
        for (int i = 0; i < annotation.values.size(); i += 2) {
            if (annotation.values.get(i).equals(name)) return annotation.values.get(i + 1);
        }
        return null;
    }
}
