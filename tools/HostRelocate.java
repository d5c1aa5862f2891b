import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.SimpleRemapper;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Build step (process-classes), for the host: the project's own classes under the package kotlin
 * (the obfuscated kotlin.jvm.internal.k, j_2, m_2 that the first commit names) would be loaded by
 * Robolectric outside its sandbox, because it never acquires kotlin.* classes; their calls with the
 * sandbox's Compose types then fail with a LinkageError. This moves them, and every reference to
 * them, under host/ so that the sandbox loads them with the rest of the app. The sources keep their
 * names. Usage: java -cp asm.jar:asm-commons.jar tools/HostRelocate.java CLASSES_DIR
 */
public class HostRelocate {
    private static final String PREFIX = "host/";

    public static void main(String[] args) throws IOException {
        Path root = Path.of(args[0]);
        Path own = root.resolve("kotlin");
        Map<String, String> names = new HashMap<>();
        if (Files.isDirectory(own)) {
            try (Stream<Path> s = Files.walk(own)) {
                for (Path p : s.filter(p -> p.toString().endsWith(".class")).collect(Collectors.toList())) {
                    String name = root.relativize(p).toString().replace('\\', '/').replace(".class", "");
                    names.put(name, PREFIX + name);
                }
            }
        }
        List<Path> files;
        try (Stream<Path> s = Files.walk(root)) {
            files = s.filter(p -> p.toString().endsWith(".class")).collect(Collectors.toList());
        }
        if (names.isEmpty()) return;
        SimpleRemapper remapper = new SimpleRemapper(names);
        int changed = 0;
        for (Path file : files) {
            byte[] bytes = Files.readAllBytes(file);
            String text = new String(bytes, java.nio.charset.StandardCharsets.ISO_8859_1);
            if (names.keySet().stream().noneMatch(text::contains)) continue;
            ClassReader reader = new ClassReader(bytes);
            ClassWriter writer = new ClassWriter(0);
            reader.accept(new ClassRemapper(writer, remapper), 0);
            byte[] out = writer.toByteArray();
            String name = root.relativize(file).toString().replace('\\', '/').replace(".class", "");
            if (names.containsKey(name)) {
                Path target = root.resolve(names.get(name) + ".class");
                Files.createDirectories(target.getParent());
                Files.write(target, out);
                Files.delete(file);
                changed++;
            } else {
                Files.write(file, out);
                changed++;
            }
        }
        System.out.println("host-relocate: " + names.size() + " classes moved under " + PREFIX + ", " + changed + " files written");
    }
}
