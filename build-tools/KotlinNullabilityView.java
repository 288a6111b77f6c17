/*
 * Merges the jars named after the first argument into the jar named by the first argument,
 * rewriting each .class entry with ASM so that the four annotation types NonNull and Nullable
 * under android/annotation/ and android/support/annotation/ are renamed into a kotlinignored
 * subpackage. The rename map and remapper are built once and shared by every class. Input jars are
 * read in argument order, and the first entry of a given name wins. Other entries are copied byte
 * for byte.
 */
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.SimpleRemapper;

import java.io.FileOutputStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;

/**
 * Build tool: copies the given jars into one jar for the Kotlin compiler, with the platform's and
 * the support library's NonNull/Nullable annotations renamed away, so that Kotlin sees platform
 * types as the code's original SDK did. Usage: java KotlinNullabilityView.java OUT.jar IN.jar...
 */
public class KotlinNullabilityView {

    public static void main(String[] args) throws Exception {
        // Keys and values are internal names, slash-separated as ASM uses them: for example
        // android/annotation/NonNull maps to android/annotation/kotlinignored/NonNull, four
        // entries in all.
        Map<String, String> names = new HashMap<>();
        for (String pkg : new String[] {"android/annotation/", "android/support/annotation/"}) {
            for (String name : new String[] {"NonNull", "Nullable"}) {
                names.put(pkg + name, pkg + "kotlinignored/" + name);
            }
        }
        // Types missing from the map keep their names, so only references to the four annotations
        // change.
        SimpleRemapper remapper = new SimpleRemapper(names);
        // Entry names already written. JarOutputStream rejects a second entry with the same name,
        // so a later jar's copy is skipped rather than failing the run.
        Set<String> seen = new HashSet<>();
        try (JarOutputStream out = new JarOutputStream(new FileOutputStream(args[0]))) {
            for (int i = 1; i < args.length; i++) {
                try (JarFile in = new JarFile(args[i])) {
                    for (Enumeration<JarEntry> e = in.entries(); e.hasMoreElements(); ) {
                        JarEntry entry = e.nextElement();
                        // Directories are dropped, and add returns false for a name seen before,
                        // which gives earlier jars precedence.
                        if (entry.isDirectory() || !seen.add(entry.getName())) {
                            continue;
                        }
                        byte[] data = in.getInputStream(entry).readAllBytes();
                        if (entry.getName().endsWith(".class")) {
                            // Flags 0 make ASM recompute no stack sizes or frames. It keeps them
                            // as read, and renaming types leaves them valid, so no classes need to
                            // be loaded.
                            ClassWriter writer = new ClassWriter(0);
                            new ClassReader(data).accept(new ClassRemapper(writer, remapper), 0);
                            data = writer.toByteArray();
                        }
                        // A fresh entry carries only the name, so size and CRC are taken from the
                        // rewritten bytes, not from the source entry.
                        out.putNextEntry(new JarEntry(entry.getName()));
                        out.write(data);
                        out.closeEntry();
                    }
                }
            }
        }
    }
}
