import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.MethodNode;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Build step (process-classes): a Kotlin class that implements a composable function type
 * ({@code class X : @Composable (A, B) -> Unit}, as the app's route and row content classes do) is
 * compiled by the Compose plugin with its generic bridge taking the Composer and the changed flags
 * typed ({@code invoke(Object, Object, Composer, int)}), so {@code FunctionN.invoke(Object...)},
 * which Compose calls, is missing and throws AbstractMethodError. This adds that bridge, calling the
 * compiled one. Usage: java -cp asm.jar tools/ComposeBridges.java CLASSES_DIR
 */
public class ComposeBridges {
    private static final String COMPOSER = "Landroidx/compose/runtime/Composer;";

    public static void main(String[] args) throws IOException {
        List<Path> files;
        try (Stream<Path> s = Files.walk(Path.of(args[0]))) {
            files = s.filter(p -> p.toString().endsWith(".class")).collect(Collectors.toList());
        }
        int patched = 0;
        for (Path file : files) {
            byte[] bytes = Files.readAllBytes(file);
            ClassNode node = new ClassNode();
            new ClassReader(bytes).accept(node, 0);
            if (node.interfaces == null || (node.access & Opcodes.ACC_INTERFACE) != 0) continue;
            boolean changed = false;
            for (String itf : node.interfaces) {
                if (!itf.startsWith("kotlin/jvm/functions/Function")) continue;
                int arity;
                try {
                    arity = Integer.parseInt(itf.substring("kotlin/jvm/functions/Function".length()));
                } catch (NumberFormatException e) {
                    continue;
                }
                if (arity < 2) continue;
                String generic = "(" + "Ljava/lang/Object;".repeat(arity) + ")Ljava/lang/Object;";
                String typed = "(" + "Ljava/lang/Object;".repeat(arity - 2) + COMPOSER + "I)Ljava/lang/Object;";
                if (has(node, generic) || !has(node, typed)) continue;
                MethodNode bridge = new MethodNode(Opcodes.ACC_PUBLIC | Opcodes.ACC_SYNTHETIC | Opcodes.ACC_BRIDGE, "invoke", generic, null, null);
                bridge.visitCode();
                bridge.visitVarInsn(Opcodes.ALOAD, 0);
                for (int i = 1; i <= arity - 2; i++) bridge.visitVarInsn(Opcodes.ALOAD, i);
                bridge.visitVarInsn(Opcodes.ALOAD, arity - 1);
                bridge.visitTypeInsn(Opcodes.CHECKCAST, Type.getType(COMPOSER).getInternalName());
                bridge.visitVarInsn(Opcodes.ALOAD, arity);
                bridge.visitTypeInsn(Opcodes.CHECKCAST, "java/lang/Number");
                bridge.visitMethodInsn(Opcodes.INVOKEVIRTUAL, "java/lang/Number", "intValue", "()I", false);
                bridge.visitMethodInsn(Opcodes.INVOKEVIRTUAL, node.name, "invoke", typed, false);
                bridge.visitInsn(Opcodes.ARETURN);
                bridge.visitMaxs(arity + 1, arity + 1);
                bridge.visitEnd();
                node.methods.add(bridge);
                changed = true;
            }
            if (changed) {
                ClassWriter writer = new ClassWriter(0);
                node.accept(writer);
                Files.write(file, writer.toByteArray());
                patched++;
            }
        }
        System.out.println("compose-bridges: " + patched + " classes given their FunctionN bridge");
    }

    private static boolean has(ClassNode node, String desc) {
        for (MethodNode m : node.methods) if (m.name.equals("invoke") && m.desc.equals(desc)) return true;
        return false;
    }
}
