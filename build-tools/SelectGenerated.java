import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Build step: copies the code generated from src/main/proto into the gathered source tree, but only
 * the top-level declarations that no gathered source file declares already. Java: a generated file
 * is skipped when the tree holds a file of that path. Kotlin: each top-level declaration (object,
 * class, builder function, {@code copy}, {@code *OrNull} property) is kept unless a Kotlin file of the
 * same package declares it; a partly kept file is written under {@code <name>_generated.kt} when the
 * tree already holds a file of its name.
 *
 * <p>Usage: {@code java SelectGenerated.java <generated dir> <gathered dir>}
 */
public class SelectGenerated {
    private static final Pattern TYPE = Pattern.compile("\\b(?:object|class|interface)\\s+(\\w+)");
    private static final Pattern FUN =
        Pattern.compile("\\bfun\\s+(?:<[^>]*>\\s*)?((?:[\\w`]+\\.)*)(\\w+)\\s*\\(");
    private static final Pattern VAL = Pattern.compile("\\bva[lr]\\s+((?:[\\w`]+\\.)*)(\\w+)\\s*:");

    public static void main(String[] args) throws IOException {
        Path generated = Path.of(args[0]);
        Path gathered = Path.of(args[1]);
        Map<Path, Set<String>> keptKeys = new HashMap<>();
        int copied = 0, partial = 0, skipped = 0;
        List<Path> files;
        try (Stream<Path> walk = Files.walk(generated)) {
            files = walk.filter(Files::isRegularFile).sorted().collect(Collectors.toList());
        }
        for (Path file : files) {
            Path rel = generated.relativize(file);
            Path target = gathered.resolve(rel);
            String name = rel.getFileName().toString();
            if (name.endsWith(".java")) {
                if (Files.exists(target)) {
                    skipped++;
                } else {
                    write(target, Files.readString(file));
                    copied++;
                }
            } else if (name.endsWith(".kt")) {
                Path dir = target.getParent();
                Set<String> kept = keptKeys.computeIfAbsent(dir, SelectGenerated::keysOf);
                List<List<String>> chunks = new ArrayList<>();
                List<String> header = split(Files.readAllLines(file), chunks);
                StringBuilder out = new StringBuilder(String.join("\n", header)).append('\n');
                int total = 0, left = 0;
                for (List<String> chunk : chunks) {
                    String key = keyOf(chunk);
                    if (key == null) continue;
                    total++;
                    if (kept.contains(key)) continue;
                    left++;
                    out.append(String.join("\n", chunk)).append('\n');
                }
                if (left == 0) {
                    skipped++;
                    continue;
                }
                if (left < total) partial++; else copied++;
                if (Files.exists(target)) {
                    target = dir.resolve(name.substring(0, name.length() - 3) + "_generated.kt");
                }
                write(target, out.toString());
            }
        }
        System.out.printf("SelectGenerated: %d copied, %d in part, %d left out%n", copied, partial, skipped);
    }

    private static void write(Path target, String text) throws IOException {
        Files.createDirectories(target.getParent());
        Files.writeString(target, text);
    }

    /** The keys of the top-level declarations of every Kotlin file in one folder (one package). */
    private static Set<String> keysOf(Path dir) {
        Set<String> keys = new HashSet<>();
        if (!Files.isDirectory(dir)) return keys;
        try (Stream<Path> list = Files.list(dir)) {
            for (Path f : list.filter(p -> p.toString().endsWith(".kt")).collect(Collectors.toList())) {
                List<List<String>> chunks = new ArrayList<>();
                split(Files.readAllLines(f), chunks);
                for (List<String> chunk : chunks) {
                    String key = keyOf(chunk);
                    if (key != null) keys.add(key);
                }
            }
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        return keys;
    }

    /**
     * Splits a Kotlin file into its header (up to the package and import lines) and its top-level
     * chunks: a chunk starts at a line at column 0 and brace depth 0, once the chunk before it holds
     * a declaration; leading comments and annotations stay with the declaration that follows them.
     */
    private static List<String> split(List<String> lines, List<List<String>> chunks) {
        List<String> header = new ArrayList<>();
        int i = 0;
        int lastHeader = -1;
        for (int j = 0; j < lines.size(); j++) {
            String t = lines.get(j).trim();
            if (t.startsWith("package ") || t.startsWith("import ") || t.startsWith("@file:")) lastHeader = j;
        }
        for (; i <= lastHeader; i++) header.add(lines.get(i));
        int depth = 0;
        boolean inComment = false;
        List<String> current = null;
        for (; i < lines.size(); i++) {
            String line = lines.get(i);
            boolean startsDecl = depth == 0 && !inComment && !line.isEmpty()
                && !Character.isWhitespace(line.charAt(0)) && line.charAt(0) != '}' && line.charAt(0) != ')';
            if (current == null || (startsDecl && keyOf(current) != null)) {
                current = new ArrayList<>();
                chunks.add(current);
            }
            current.add(line);
            // brace depth, outside strings and comments
            for (int k = 0; k < line.length(); k++) {
                char c = line.charAt(k);
                if (inComment) {
                    if (c == '*' && k + 1 < line.length() && line.charAt(k + 1) == '/') { inComment = false; k++; }
                } else if (c == '/' && k + 1 < line.length() && line.charAt(k + 1) == '/') {
                    break;
                } else if (c == '/' && k + 1 < line.length() && line.charAt(k + 1) == '*') {
                    inComment = true; k++;
                } else if (c == '"') {
                    for (k++; k < line.length() && line.charAt(k) != '"'; k++) {
                        if (line.charAt(k) == '\\') k++;
                    }
                } else if (c == '{') {
                    depth++;
                } else if (c == '}') {
                    depth--;
                }
            }
        }
        return header;
    }

    /** "type:Name", "fun:Receiver.name" or "val:Receiver.name" of a chunk's declaration, or null. */
    private static String keyOf(List<String> chunk) {
        boolean inComment = false;
        for (String line : chunk) {
            String t = line.trim();
            if (inComment) {
                if (t.contains("*/")) inComment = false;
                continue;
            }
            if (t.startsWith("/*")) {
                inComment = !t.contains("*/");
                continue;
            }
            if (t.isEmpty() || t.startsWith("//") || (t.startsWith("@") && !t.contains(" fun ")
                && !t.contains(" val ") && !t.contains(" object ") && !t.contains(" class "))) continue;
            Matcher m = FUN.matcher(t);
            if (m.find()) return "fun:" + receiver(m.group(1)) + m.group(2);
            m = VAL.matcher(t);
            if (m.find()) return "val:" + receiver(m.group(1)) + m.group(2);
            m = TYPE.matcher(t);
            if (m.find()) return "type:" + m.group(1);
            return null;
        }
        return null;
    }

    /** The simple name of a receiver such as {@code com.x.FooOrBuilder.}, with its dot. */
    private static String receiver(String qualified) {
        if (qualified.isEmpty()) return "";
        String[] parts = qualified.replace("`", "").split("\\.");
        return parts[parts.length - 1] + ".";
    }
}
