/*
 * Runs one of two build steps, chosen by the first argument. The unpack step reads a dependency
 * listing. It pulls each listed AAR's jars into one shared classes directory, and its resources,
 * symbol file and manifest into a folder per library. The res step reads that layout: it filters
 * each unpacked res/ folder, compiles it and the app's res/ with aapt2, and links them against ids
 * taken from the committed R.java. The linked R.txt then feeds the id check and the per-package R
 * sources, and the test config written last names the linked resource file.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * The Android steps of the Maven build, run as a single-file program by exec-maven-plugin.
 *   unpack AARS_TXT CLASSES_DIR AAR_DIR
 *       unzips each AAR's classes.jar and libs/*.jar into CLASSES_DIR, and its res/, R.txt and
 *       AndroidManifest.xml into AAR_DIR/NAME.
 *   res APP_DIR AAR_DIR OUT_DIR GENERATED_SOURCES TEST_CLASSES
 *       compiles the AARs' and the app's res/ with aapt2, links them with the ids of the committed
 *       R.java, checks those ids, writes each library's R class and Robolectric's test_config.
 */
public class AndroidBuild {
    /**
     * Framework resource package, used both as the link's -I include and as the source of the
     * android: attribute names that filterRes keeps.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    static final String APP_PACKAGE = "com.cynonex.wallpaper";
    /**
     * Highest API level kept: filterRes drops resource folders whose -vNN qualifier is above it,
     * so values-v31 goes while values-v29 stays.
     */
    static final int MAX_API = 29;

    public static void main(String[] args) throws Exception {
        // Any first argument other than unpack runs the res step, which reads five paths from
        // args[1] to args[5].
        if (args[0].equals("unpack")) unpack(Path.of(args[1]), Path.of(args[2]), Path.of(args[3]));
        else res(Path.of(args[1]), Path.of(args[2]), Path.of(args[3]), Path.of(args[4]), Path.of(args[5]));
    }

    static void unpack(Path list, Path classes, Path aarDir) throws IOException {
        Files.createDirectories(classes);
        for (String line : Files.readAllLines(list)) {
            // Matches a listing line such as g:a:aar:V:compile:/p/a.aar and captures g, a and the
            // absolute path ending in .aar; the lazy middle allows any colon-separated fields
            // before the path, and lines with no slash-rooted .aar path are skipped.
            Matcher m = Pattern.compile("^\\s*([^:\\s]+):([^:]+):aar:.*?:(/\\S+\\.aar)").matcher(line);
            if (!m.find()) continue;
            // Each library gets its own folder named group_artifact, for example AAR_DIR/g_a,
            // which res later lists in sorted order.
            Path out = aarDir.resolve(m.group(1) + "_" + m.group(2));
            try (ZipFile aar = new ZipFile(m.group(3))) {
                for (ZipEntry e : Collections.list(aar.entries())) {
                    String n = e.getName();
                    // Inner jars are read as streams inside the AAR, so their entries are copied
                    // without writing the jar itself to disk.
                    if (n.equals("classes.jar") || n.startsWith("libs/") && n.endsWith(".jar")) {
                        try (ZipInputStream jar = new ZipInputStream(aar.getInputStream(e))) {
                            for (ZipEntry c; (c = jar.getNextEntry()) != null; ) {
                                if (c.isDirectory() || c.getName().endsWith("module-info.class")) continue;
                                Path target = classes.resolve(c.getName());
                                Files.createDirectories(target.getParent());
                                // Copies only the current entry's bytes; all AARs share one
                                // classes directory, so a class path found in two jars ends up
                                // with the copy from the one listed last.
                                Files.copy(jar, target, StandardCopyOption.REPLACE_EXISTING);
                            }
                        }
                    } else if (!e.isDirectory() && (n.startsWith("res/") || n.equals("R.txt") || n.equals("AndroidManifest.xml"))) {
                        Path target = out.resolve(n);
                        Files.createDirectories(target.getParent());
                        try (InputStream in = aar.getInputStream(e)) {
                            Files.copy(in, target, StandardCopyOption.REPLACE_EXISTING);
                        }
                    }
                }
            }
        }
    }

    /**
     * Order matters: the stable-id file must exist before the link, and the id check and R sources
     * read the R.txt that the link writes.
     */
    static void res(Path app, Path aarDir, Path out, Path generated, Path testClasses) throws Exception {
        Files.createDirectories(out);
        Set<String> frameworkAttrs = new HashSet<>();
        // Collects the attr names the framework defines, from dump lines of the form resource
        // 0x... attr/NAME, for filterRes to test android: names against.
        for (String l : run(out, "aapt2", "dump", "resources", FRAMEWORK).split("\n")) {
            Matcher m = Pattern.compile("resource 0x\\S+ attr/(\\S+)").matcher(l);
            if (m.find()) frameworkAttrs.add(m.group(1));
        }
        List<Path> libs;
        try (Stream<Path> s = Files.list(aarDir)) {
            // Only libraries with a res/ folder take part, sorted by folder name so the -R order,
            // and with it which overlay wins a clash, is the same on every run.
            libs = s.filter(p -> Files.isDirectory(p.resolve("res"))).sorted().collect(Collectors.toList());
        }
        List<String> link = new ArrayList<>(List.of("aapt2", "link", "-o", out.resolve("resources.ap_").toString(),
            "-I", FRAMEWORK, "--manifest", app.resolve("AndroidManifest.xml").toString(), "--auto-add-overlay",
            "--min-sdk-version", "24", "--output-text-symbols", out.resolve("R.txt").toString(),
            "--stable-ids", writeStableIds(app, out).toString()));
        for (Path lib : libs) {
            Path filtered = out.resolve("res").resolve(lib.getFileName());
            filterRes(lib.resolve("res"), filtered, frameworkAttrs);
            link.add("-R");
            link.add(compile(out, filtered, lib.getFileName().toString()));
        }
        // The app's resources go in last, after every library, so under aapt2's overlay order they
        // override library resources of the same name.
        link.add("-R");
        link.add(compile(out, app.resolve("res"), "app"));
        run(out, link.toArray(new String[0]));

        Map<String, String> merged = symbols(out.resolve("R.txt"));
        // Fails the build before any R source or test config is written if the link moved a
        // committed id.
        checkIds(app, merged);
        Map<String, Set<String>> byPackage = new TreeMap<>();
        for (Path lib : libs) {
            Path rTxt = lib.resolve("R.txt");
            // A library without an R.txt or a manifest gets no R class.
            if (!Files.exists(rTxt) || !Files.exists(lib.resolve("AndroidManifest.xml"))) continue;
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(lib.resolve("AndroidManifest.xml")));
            // The package is the first package attribute in the manifest; libraries sharing a
            // package merge their symbol keys, and the sorted map and sets keep the output in a
            // fixed order.
            if (m.find()) byPackage.computeIfAbsent(m.group(1), k -> new TreeSet<>()).addAll(symbols(rTxt).keySet());
        }
        // Values come from the merged link output, not from the library's own R.txt, so each
        // library R matches the linked resource file.
        for (Map.Entry<String, Set<String>> e : byPackage.entrySet()) writeR(generated, e.getKey(), e.getValue(), merged);

        Path config = testClasses.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + app.resolve("AndroidManifest.xml").toAbsolutePath()
            + "\nandroid_resource_apk=" + out.resolve("resources.ap_").toAbsolutePath()
            + "\nandroid_custom_package=" + APP_PACKAGE + "\n");
    }

    /** Resource ids of the committed R.java, in aapt2's --stable-ids form; a style A_B names style A.B. */
    static Path writeStableIds(Path app, Path out) throws IOException {
        StringBuilder ids = new StringBuilder();
        // A committed id toolbar with value 2131361793 becomes the line
        // com.cynonex.wallpaper:id/toolbar = 0x7f0a0001.
        committedIds(app).forEach((k, v) -> {
            String[] tn = k.split(" ");
            String name = tn[0].equals("style") ? tn[1].replace('_', '.') : tn[1];
            ids.append(APP_PACKAGE).append(':').append(tn[0]).append('/').append(name)
                .append(" = 0x").append(Integer.toHexString(v)).append('\n');
        });
        Path file = out.resolve("stable-ids.txt");
        Files.writeString(file, ids);
        return file;
    }

    /** "type name" to value, from the committed R.java. */
    static Map<String, Integer> committedIds(Path app) throws IOException {
        Map<String, Integer> ids = new LinkedHashMap<>();
        String type = null;
        for (String l : Files.readAllLines(app.resolve("java/com/cynonex/wallpaper/R.java"))) {
            Matcher c = Pattern.compile("class (\\w+) \\{").matcher(l);
            Matcher f = Pattern.compile("static int (\\w+) = (-?\\d+);").matcher(l);
            // Fields are filed under the last class name seen; only decimal int fields match, so
            // int[] arrays and hex literals are not read.
            if (c.find()) type = c.group(1);
            else if (f.find()) ids.put(type + " " + f.group(1), Integer.parseInt(f.group(2)));
        }
        return ids;
    }

    /** Every committed id that the linked resources hold must keep its value. */
    static void checkIds(Path app, Map<String, String> merged) throws IOException {
        List<String> wrong = new ArrayList<>();
        committedIds(app).forEach((k, v) -> {
            // The int prefix gives the R.txt key form, so id toolbar is looked up as int id
            // toolbar; committed ids the link did not output are skipped.
            String linked = merged.get("int " + k);
            // Integer.decode reads R.txt's hex, so 0x7f0a0001 equals the committed 2131361793; all
            // mismatches are gathered before one exception lists them.
            if (linked != null && Integer.decode(linked) != v.intValue()) wrong.add(k + " " + linked + " != " + v);
        });
        if (!wrong.isEmpty()) throw new IllegalStateException("resource ids differ from R.java: " + wrong);
    }

    /** R.txt lines "int[] styleable X { ... }" / "int type name 0x..." as "KIND type name" to value. */
    static Map<String, String> symbols(Path rTxt) throws IOException {
        Map<String, String> map = new LinkedHashMap<>();
        for (String l : Files.readAllLines(rTxt)) {
            // A limit of four parts keeps an array whole: int[] styleable Foo { 0x1, 0x2 } gives
            // key int[] styleable Foo and value { 0x1, 0x2 }; shorter lines are ignored and a
            // repeated key keeps its last value.
            String[] p = l.split(" ", 4);
            if (p.length == 4) map.put(p[0] + " " + p[1] + " " + p[2], p[3]);
        }
        return map;
    }

    static void writeR(Path generated, String pkg, Set<String> names, Map<String, String> merged) throws IOException {
        Map<String, StringBuilder> types = new TreeMap<>();
        for (String key : names) {
            String value = merged.get(key);
            // A symbol the library declares but the link did not output is left out.
            if (value == null) continue;
            String[] p = key.split(" ");
            // Fields are grouped by type into nested classes in name order; an array value gains a
            // new int[] prefix, giving new int[]{ 0x1, 0x2 }.
            types.computeIfAbsent(p[1], k -> new StringBuilder()).append("    public static final ")
                .append(p[0]).append(' ').append(p[2]).append(" = ")
                .append(p[0].equals("int[]") ? "new int[]" + value : value).append(";\n");
        }
        StringBuilder java = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        types.forEach((t, body) -> java.append("  public static final class ").append(t).append(" {\n").append(body).append("  }\n"));
        Path file = generated.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(file.getParent());
        Files.writeString(file, java.append("}\n"));
    }

    static String compile(Path out, Path res, String name) throws Exception {
        Path zip = out.resolve(name + ".zip");
        // Compiles the whole folder into one zip, whose path is what the link's -R takes.
        run(out, "aapt2", "compile", "--dir", res.toString(), "-o", zip.toString());
        return zip.toString();
    }

    /**
     * Makes an AAR's res/ readable by Debian's aapt2 (API 29): drops -vNN folders above it and
     * android: attributes its framework lacks, expands material's macros inline, and turns
     * android:lStar (API 31) into an app attribute of the same R name.
     */
    static void filterRes(Path res, Path out, Set<String> frameworkAttrs) throws IOException {
        Map<String, String> macros = new HashMap<>();
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) {
            files = s.filter(Files::isRegularFile).filter(p -> {
                // Only the first -vNN qualifier of the folder name counts; folders without one,
                // such as values, are always kept.
                Matcher v = Pattern.compile("-v(\\d+)(-|$)").matcher(p.getParent().getFileName().toString());
                return !v.find() || Integer.parseInt(v.group(1)) <= MAX_API;
            }).collect(Collectors.toList());
        }
        Pattern macro = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>\\s*");
        // Macros from every kept XML file are gathered before any file is rewritten, so a
        // reference can use a macro defined in another file.
        for (Path f : files) {
            if (!f.toString().endsWith(".xml")) continue;
            Matcher m = macro.matcher(Files.readString(f));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        Pattern attr = Pattern.compile("\\s+android:(\\w+)=\"[^\"]*\"");
        Pattern item = Pattern.compile("\\s*<item name=\"android:(\\w+)\"[^>]*>[^<]*</item>|\\s*<item name=\"android:(\\w+)\"[^>]*/>");
        for (Path f : files) {
            Path target = out.resolve(res.relativize(f).toString());
            Files.createDirectories(target.getParent());
            if (!f.toString().endsWith(".xml")) {
                Files.copy(f, target, StandardCopyOption.REPLACE_EXISTING);
                continue;
            }
            String xml = macro.matcher(Files.readString(f)).replaceAll("");
            // Three rounds let a macro whose body names another macro resolve up to three levels
            // deep; references left after that stay as they are.
            for (int i = 0; i < 3 && xml.contains("@macro/"); i++) {
                Matcher m = Pattern.compile("@macro/([\\w.]+)").matcher(xml);
                xml = m.replaceAll(r -> Matcher.quoteReplacement(macros.get(r.group(1))));
            }
            // Matches only this exact declaration; a styleable Foo declaring it still yields the
            // field Foo_android_lStar.
            xml = xml.replace("<attr name=\"android:lStar\"/>", "<attr name=\"android_lStar\" format=\"float\"/>");
            xml = drop(attr, xml, frameworkAttrs);
            xml = drop(item, xml, frameworkAttrs);
            Files.writeString(target, xml);
        }
    }

    static String drop(Pattern p, String xml, Set<String> known) {
        Matcher m = p.matcher(xml);
        return m.replaceAll(r -> {
            // Only the item pattern has a second group, used when its self-closing form matched;
            // the attr pattern's single group always takes part.
            String name = r.group(1) != null ? r.group(1) : r.group(2);
            // Kept text is quoted so a $ or backslash in it is not read as a group reference.
            return known.contains(name) ? Matcher.quoteReplacement(r.group()) : "";
        });
    }

    static String run(Path dir, String... cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).directory(dir.toFile()).redirectErrorStream(true).start();
        // Output is read to its end before waitFor, so the tool cannot stall on a full pipe while
        // this thread waits for it to exit.
        String output = new String(p.getInputStream().readAllBytes());
        // The message names the tool and its subcommand, such as aapt2 link, and carries the
        // merged output.
        if (p.waitFor() != 0) throw new IllegalStateException(cmd[0] + " " + cmd[1] + " failed:\n" + output);
        return output;
    }
}
