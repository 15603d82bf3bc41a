// Build step run by Maven (exec-maven-plugin, `java tools/SourceSet.java ...`, no compilation needed).
//
// Reads the list of files out of the build from README.md (the lines "- `glob` reason" between
// <!-- BEGIN OUT OF BUILD --> and <!-- END OUT OF BUILD -->, globs relative to the project root) and
// copies every file of src/main/java that no glob matches into target/app-src, the source root that
// kotlinc and javac compile. Files that left src/main/java or went on the list are removed from it.
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;

public class SourceSet {
    public static void main(String[] args) throws Exception {
        Path root = Paths.get(args[0]).toAbsolutePath();
        Path src = root.resolve("src/main/java");
        Path out = Paths.get(args[1]).toAbsolutePath();
        String readme = Files.readString(root.resolve("README.md"));
        Matcher block = Pattern.compile("<!-- BEGIN OUT OF BUILD -->(.*?)<!-- END OUT OF BUILD -->", Pattern.DOTALL).matcher(readme);
        if (!block.find()) throw new IllegalStateException("README.md has no OUT OF BUILD block");
        List<PathMatcher> globs = new ArrayList<>();
        Matcher entry = Pattern.compile("(?m)^- `([^`]+)`").matcher(block.group(1));
        while (entry.find()) globs.add(FileSystems.getDefault().getPathMatcher("glob:" + entry.group(1)));
        Set<Path> wanted = new HashSet<>();
        int out_of_build = 0;
        try (Stream<Path> files = Files.walk(src)) {
            for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                Path rel = root.relativize(f);
                if (globs.stream().anyMatch(g -> g.matches(rel))) { out_of_build++; continue; }
                Path dest = out.resolve(src.relativize(f));
                wanted.add(dest);
                if (Files.exists(dest) && Files.getLastModifiedTime(dest).equals(Files.getLastModifiedTime(f))
                        && Files.size(dest) == Files.size(f)) continue;
                Files.createDirectories(dest.getParent());
                Files.copy(f, dest, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
            }
        }
        if (Files.exists(out)) try (Stream<Path> files = Files.walk(out)) {
            for (Path f : files.filter(Files::isRegularFile).collect(Collectors.toList())) if (!wanted.contains(f)) Files.delete(f);
        }
        System.out.println("SourceSet: " + wanted.size() + " files in the build, " + out_of_build + " out of it (README.md)");
    }
}
