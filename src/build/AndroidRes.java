// Build helper that exec-maven-plugin runs with the JDK's single-file launcher (java AndroidRes.java key=value ...).
// Needs only the JDK and Debian's aapt2 (package "aapt", 10.0.0) plus framework-res.apk (package
// "android-framework-res", API 29). Steps:
//   1. every main AAR: expand it under target/android/aar/, copy classes.jar + libs/*.jar contents into
//      target/classes (test-only AARs: into target/test-classes), aapt2-compile its res/ (cached);
//   2. aapt2-compile the app's res/;
//   3. aapt2 link everything into target/android/resources.ap_ against framework-res.apk; framework symbols
//      newer than API 29 (android:attr/lStar, android:color/system_*, ...) are declared in a small generated
//      "android" stub APK whose ids are read from android.R of the android-all jar (SDK 35);
//      pinned ids come from --stable-ids;
//   4. write R.java for the app package (all symbols) and for every AAR package (the symbols of its R.txt),
//      all with the ids of the linked table, into target/generated-sources/r;
//   5. write com/android/tools/test_config.properties into target/test-classes for Robolectric.
import java.io.*;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.*;
import java.nio.file.attribute.FileTime;
import java.security.MessageDigest;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;
import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Runs as one static pass from main. Options arrive as key=value arguments in the shared opt map,
 * and each step reads them through opt(). Any failure ends the process through die with exit
 * status 1 instead of an exception, so files written by earlier steps stay where they are.
 */
public class AndroidRes {
    /**
     * Filled once by main before anything reads it. Insertion order is kept, and a repeated key
     * keeps the last value given.
     */
    static final Map<String, String> opt = new LinkedHashMap<>();
    static boolean verbose;

    /**
     * Falls back to def when the option is absent, blank, or still an unexpanded "${...}"
     * placeholder. Values are trimmed, keys are not.
     */
    static String opt(String k, String def) {
        String v = opt.get(k);
        return (v == null || v.isBlank() || v.startsWith("${")) ? def : v.trim();
    }

    public static void main(String[] args) throws Exception {
        for (String a : args) {
            // Only the first '=' splits, so a value may itself contain '='. Arguments with no '='
            // or with '=' first are ignored.
            int i = a.indexOf('=');
            if (i > 0) opt.put(a.substring(0, i), a.substring(i + 1));
        }
        long t0 = System.nanoTime();
        verbose = opt("verbose", "false").equals("true");
        Path target = Paths.get(opt("target", "target"));
        Path work = target.resolve("android");
        String aapt2 = opt("aapt2", "aapt2");
        Path manifest = Paths.get(opt("manifest", "src/main/AndroidManifest.xml"));
        Path appRes = Paths.get(opt("res", "src/main/res"));
        Path assets = Paths.get(opt("assets", "src/main/assets"));
        Path framework = Paths.get(opt("framework", "/usr/share/android-framework-res/framework-res.apk"));
        String androidAll = opt("androidAll", "");
        Path classesDir = Paths.get(opt("classes", target.resolve("classes").toString()));
        Path testClassesDir = Paths.get(opt("testClasses", target.resolve("test-classes").toString()));
        Path rDir = Paths.get(opt("rJava", target.resolve("generated-sources/r").toString()));
        Path stableIds = Paths.get(opt("stableIds", "src/main/stable-ids.txt"));
        // Passed as strings straight to aapt2 link below.
        String minSdk = opt("minSdk", "21"), targetSdk = opt("targetSdk", "35");
        // "attr/lStar:float attr/foo:enum" : formats for stub attrs (default: any non-enum format)
        Map<String, String> stubFormats = new HashMap<>();
        // Splits on commas or whitespace, and an entry without ':' is dropped. For example
        // "attr/lStar:float" gives the key "attr/lStar" and the format "float", the same
        // "type/name" form the stub uses for its keys.
        for (String e : opt("frameworkStubFormats", "").split("[,\\s]+"))
            if (e.contains(":")) stubFormats.put(e.substring(0, e.indexOf(':')), e.substring(e.indexOf(':') + 1));

        if (!Files.isRegularFile(framework)) die("framework resources not found: " + framework + " (apt-get install android-framework-res)");
        // A bare or relative name must be found on PATH. An absolute path is not checked here, so
        // a missing absolute binary fails at its first run call.
        if (!new File(aapt2).isAbsolute() && findOnPath(aapt2) == null) die(aapt2 + " not on PATH (apt-get install aapt)");

        // Only entries ending in .aar are kept, so plain jars in the same path lists are ignored.
        List<Path> mainAars = paths(opt("mainAars", "")), testAars = paths(opt("testAars", ""));
        Files.createDirectories(work.resolve("flat"));

        // 1: AARs
        Map<String, List<Path>> aarPackages = new LinkedHashMap<>();   // package -> R.txt files (AARs may share a package)
        List<Path> flats = new ArrayList<>();
        for (Path aar : mainAars) {
            // key gives each AAR a stable directory across builds, which lets expandIfStale skip
            // re-extracting an unchanged AAR.
            Path dir = work.resolve("aar").resolve(key(aar));
            expandIfStale(aar, dir);
            // Classes are copied on every run, even when the AAR was not re-expanded. A later AAR
            // overwrites an earlier one's file with the same name.
            jarsInto(dir, classesDir);
            String pkg = manifestPackage(dir.resolve("AndroidManifest.xml"));
            // An AAR without a manifest package gets no R class. Several AARs with one package
            // pool their R.txt files under that package.
            if (pkg != null) aarPackages.computeIfAbsent(pkg, k -> new ArrayList<>()).add(dir.resolve("R.txt"));
            Path res = dir.resolve("res");
            // An AAR whose res/ holds no regular files adds no flat archive and takes no part in
            // the link.
            if (Files.isDirectory(res) && hasFiles(res)) {
                Path flat = work.resolve("flat").resolve(key(aar) + ".zip");
                // Recompiles when any file under res is newer than the archive. The stale archive
                // is deleted first, so a failed compile cannot leave the old one to be linked.
                if (!Files.exists(flat) || newer(res, flat)) {
                    Files.deleteIfExists(flat);
                    run(aapt2, "compile", "--dir", res.toString(), "-o", flat.toString());
                }
                // The order of flats follows mainAars, and that order sets overlay precedence in
                // the link.
                flats.add(flat);
            }
        }
        // Test AARs only contribute classes. Their resources are neither compiled nor linked, and
        // they get no R class.
        for (Path aar : testAars) {
            Path dir = work.resolve("aar").resolve(key(aar));
            expandIfStale(aar, dir);
            jarsInto(dir, testClassesDir);
        }

        // 2: app resources (always recompiled, cheap)
        Path appFlat = work.resolve("flat").resolve("app.zip");
        // Deleted first so that, if appRes no longer exists, a stale app.zip is not passed to the
        // link below.
        Files.deleteIfExists(appFlat);
        if (Files.isDirectory(appRes)) run(aapt2, "compile", "--dir", appRes.toString(), "-o", appFlat.toString());

        // 3: link. Libraries built for API 31+ reference framework symbols that framework-res.apk (API 29) lacks
        // (android:attr/lStar, android:color/system_*, ...): on the first such error, declare every public SDK symbol
        // that framework-res.apk lacks in a stub "android" APK (ids from android.R of the android-all jar) and relink.
        String appPkg = manifestPackage(manifest);
        // Pins are validated before linking, so a conflicting stable-ids file stops the build
        // before aapt2 runs.
        Map<String, Integer> pinned = Files.isRegularFile(stableIds) ? checkStableIds(stableIds) : Map.of();
        Path apk = work.resolve("resources.ap_");
        Path symbols = work.resolve("R.txt");
        Path stubDir = work.resolve("framework-stub");
        // The key joins the android-all path, the framework path and the format map's toString. If
        // any of them changes, stubApk starts as null and a new stub is built on the first link
        // failure.
        String stubSource = androidAll + "\n" + framework + "\n" + stubFormats;   // the stub of an earlier build is reused if this matches
        Path stubApk = Files.exists(stubDir.resolve("android-stub.apk")) && Files.exists(stubDir.resolve("source.txt"))
                && Files.readString(stubDir.resolve("source.txt")).equals(stubSource) ? stubDir.resolve("android-stub.apk") : null;
        // Runs at most two links. The first failure naming a missing android: symbol builds the
        // stub and retries once. Any other error, a second failure, or frameworkStub=false stops
        // the build. A stub reused from an earlier build is already on the first attempt.
        for (int attempt = 0; ; attempt++) {
            List<String> link = new ArrayList<>(List.of(aapt2, "link", "-o", apk.toString(), "--manifest", manifest.toString(),
                    "-I", framework.toString()));
            if (stubApk != null) link.addAll(List.of("-I", stubApk.toString()));
            // --emit-ids writes the ids.txt that is compared with the pins below.
            // --output-text-symbols writes the R.txt that step 4 reads.
            link.addAll(List.of("--auto-add-overlay", "--no-version-vectors", "--min-sdk-version", minSdk,
                    "--target-sdk-version", targetSdk, "--emit-ids", work.resolve("ids.txt").toString(),
                    "--output-text-symbols", symbols.toString()));
            if (Files.isRegularFile(stableIds)) link.addAll(List.of("--stable-ids", stableIds.toString()));
            if (Files.isDirectory(assets)) link.addAll(List.of("-A", assets.toString()));
            for (Path f : flats) link.addAll(List.of("-R", f.toString()));   // overlays: a later one wins ...
            if (Files.exists(appFlat)) link.addAll(List.of("-R", appFlat.toString()));   // ... so the app goes last
            Result r = exec(link);
            if (r.rc == 0) break;
            if (attempt > 0 || !MISSING.matcher(r.out).find() || opt("frameworkStub", "true").equals("false"))
                die("aapt2 link failed:\n" + r.out);
            // source.txt is written only after the stub APK has been built, so a failed stub build
            // leaves no record that a later build could reuse.
            stubApk = frameworkStub(stubDir, aapt2, framework, androidAll, stubFormats);
            Files.writeString(stubDir.resolve("source.txt"), stubSource);
        }
        // Only names present in both files are compared. A pinned name that does not appear in the
        // emitted ids is not reported.
        if (!pinned.isEmpty()) {   // aapt2 10 does not report every bad pin: check the emitted ids
            Map<String, Integer> got = readIds(work.resolve("ids.txt"));
            for (Map.Entry<String, Integer> e : pinned.entrySet())
                if (got.containsKey(e.getKey()) && !got.get(e.getKey()).equals(e.getValue()))
                    die("pinned " + e.getKey() + " = 0x" + Integer.toHexString(e.getValue()) + " but aapt2 gave 0x" + Integer.toHexString(got.get(e.getKey())));
        }

        // 4: R classes
        Map<String, String> merged = readSymbols(symbols);
        // Cleared first so R classes of packages that are no longer present do not linger among
        // the generated sources.
        deleteTree(rDir);
        writeR(rDir, appPkg, merged, merged.keySet());
        // packages of the app's own modules that share its table (galbedex.lib), and packages whose R is committed
        for (String pkg : opt("extraRPackages", "").split("[,\\s]+")) if (!pkg.isBlank()) writeR(rDir, pkg, merged, merged.keySet());
        // An empty option splits to a single "" entry, which matches no package.
        Set<String> skipR = new HashSet<>(Arrays.asList(opt("skipRPackages", "").split("[,\\s]+")));
        int skipped = 0;
        for (Map.Entry<String, List<Path>> e : aarPackages.entrySet()) {
            // The app package already has its complete R from above, so an AAR in that package is
            // skipped instead of overwriting it with a subset.
            if (e.getKey().equals(appPkg) || skipR.contains(e.getKey())) continue;
            Set<String> names = new LinkedHashSet<>();
            // Names are the union of every R.txt in the package. Values always come from merged,
            // never from the library's own R.txt, so every R class carries the ids of
            // resources.ap_.
            for (Path rtxt : e.getValue()) if (Files.exists(rtxt)) names.addAll(readSymbols(rtxt).keySet());
            skipped += writeR(rDir, e.getKey(), merged, names);
        }

        // 5: Robolectric "build system API" config
        Path cfg = testClassesDir.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        // Paths are stored as absolute, so the file stays valid whatever working directory the
        // tests run in.
        Properties p = new Properties();
        p.setProperty("android_merged_manifest", manifest.toAbsolutePath().toString());
        p.setProperty("android_resource_apk", apk.toAbsolutePath().toString());
        p.setProperty("android_custom_package", appPkg);
        try (Writer w = Files.newBufferedWriter(cfg)) { p.store(w, "generated by src/build/AndroidRes.java"); }

        System.out.printf("[android-res] %d main AARs (%d with res), %d test AARs, %d R classes, framework stub %s,"
                        + " %d library R.txt symbols not in the table skipped, %.1fs%n",
                mainAars.size(), flats.size(), testAars.size(), aarPackages.size() + 1, stubApk == null ? "not needed" : "used", skipped,
                (System.nanoTime() - t0) / 1e9);
    }

    // ---- framework stub ----------------------------------------------------------------------------------
    // aapt2 errors for framework symbols that API 29 does not have, e.g.
    //   "error: resource android:color/system_neutral1_500 not found."
    //   "error: attribute android:lStar not found."   "error: style attribute 'android:attr/lStar' not found."
    static final Pattern MISSING = Pattern.compile(
            "resource android:\\w+/[\\w.]+ not found|attribute android:[\\w.]+ not found|'android:\\w+/[\\w.]+' not found");

    // A small APK whose package is "android" (id 0x01, aapt2 link -x) declaring, with their SDK ids, all public
    // symbols of android.R in the android-all jar (the SDK Robolectric runs) that framework-res.apk does not have.
    // Linked as a second -I next to framework-res.apk; at run time Robolectric uses the real framework.
    static Path frameworkStub(Path dir, String aapt2, Path framework, String androidAll, Map<String, String> formats) throws Exception {
        // Stub ids must be the SDK's own ids, and they are read only from this jar, so without it
        // there is nothing to build from.
        if (androidAll.isEmpty() || !Files.exists(Paths.get(androidAll)))
            die("androidAll=<android-all jar> is needed to look up framework ids newer than framework-res.apk (got '" + androidAll + "')");
        Set<String> have = new HashSet<>();
        // Each "resource 0x... type/name" line of the dump becomes a "type/name" key, the same
        // form the android.R fields are turned into below.
        Matcher dump = Pattern.compile("resource 0x[0-9a-f]+ (\\w+/\\S+)").matcher(exec(List.of(aapt2, "dump", "resources", framework.toString())).out);
        while (dump.find()) have.add(dump.group(1));
        // A dump with fewer than 1000 names is treated as a failed read. An empty set would
        // otherwise put nearly every SDK symbol into the stub.
        if (have.size() < 1000) die("could not read " + framework + " with aapt2 dump");
        Map<String, Integer> sdk = new TreeMap<>();
        // The parent loader is null, so android.R is looked up in the android-all jar and the
        // bootstrap classes only, never on this tool's classpath. Classes are loaded without being
        // initialised (false).
        try (URLClassLoader cl = new URLClassLoader(new URL[]{Paths.get(androidAll).toUri().toURL()}, null)) {
            for (String type : List.of("anim", "animator", "array", "attr", "bool", "color", "dimen", "drawable", "fraction", "id",
                    "integer", "interpolator", "layout", "mipmap", "plurals", "raw", "string", "style", "transition", "xml")) {
                Class<?> c;
                // A type with no android.R class in the jar is simply skipped.
                try { c = Class.forName("android.R$" + type, false, cl); } catch (ClassNotFoundException e) { continue; }
                for (Field f : c.getFields()) {
                    // Only static int fields count, so int[] styleable arrays never reach the
                    // stub.
                    if (!Modifier.isStatic(f.getModifiers()) || f.getType() != int.class) continue;
                    // field Theme_DeviceDefault_DayNight is resource style/Theme.DeviceDefault.DayNight
                    String name = type + "/" + (type.equals("style") ? f.getName().replace('_', '.') : f.getName());
                    // Only names framework-res.apk lacks are kept, so the stub never redeclares a
                    // symbol the real framework supplies.
                    if (!have.contains(name)) sdk.put(name, f.getInt(null));
                }
            }
        }
        // Symbols finalized from "staging" groups (e.g. attr/adServiceTypes = 0x01b70001) sit in a second type id
        // that aapt2 10 cannot give to the same type: keep each type's main type id only.
        Map<String, Map<Integer, Integer>> typeIds = new HashMap<>();
        // Counts symbols per type id within each type. For example, attr ids of 0x0101xxxx (type
        // id 0x01) and attr/adServiceTypes at 0x01b70001 (type id 0xb7) give attr counts under
        // both 0x01 and 0xb7.
        sdk.forEach((k, id) -> typeIds.computeIfAbsent(k.substring(0, k.indexOf('/')), t -> new HashMap<>()).merge((id >> 16) & 0xff, 1, Integer::sum));
        sdk.entrySet().removeIf(e -> {
            Map<Integer, Integer> counts = typeIds.get(e.getKey().substring(0, e.getKey().indexOf('/')));
            // The type id used by the most symbols of this type is the main one. In the example
            // above, attr keeps 0x01 and drops adServiceTypes.
            int main = Collections.max(counts.entrySet(), Map.Entry.comparingByValue()).getKey();
            return ((e.getValue() >> 16) & 0xff) != main;
        });
        // The stub directory is rebuilt from empty, which also removes any earlier source.txt.
        deleteTree(dir);
        Files.createDirectories(dir.resolve("res/values"));
        StringBuilder xml = new StringBuilder("<resources>\n"), stable = new StringBuilder();
        // sdk is a TreeMap, so stub.xml and ids.txt list symbols sorted by "type/name".
        for (Map.Entry<String, Integer> e : sdk.entrySet()) {
            String type = e.getKey().substring(0, e.getKey().indexOf('/')), name = e.getKey().substring(e.getKey().indexOf('/') + 1);
            switch (type) {
                // Without an entry in frameworkStubFormats, an attr gets this broad format, which
                // has no enum or flag. A narrower format such as float comes only from that
                // option.
                case "attr" -> xml.append("  <attr name=\"").append(name).append("\" format=\"")
                        .append(formats.getOrDefault(e.getKey(), "reference|color|float|dimension|integer|boolean|string|fraction")).append("\"/>\n");
                // Values are fixed fillers matching each type's kind.
                case "color" -> xml.append("  <color name=\"").append(name).append("\">#ff000000</color>\n");
                case "dimen" -> xml.append("  <dimen name=\"").append(name).append("\">0dp</dimen>\n");
                case "string" -> xml.append("  <string name=\"").append(name).append("\">x</string>\n");
                case "bool" -> xml.append("  <bool name=\"").append(name).append("\">false</bool>\n");
                case "integer" -> xml.append("  <integer name=\"").append(name).append("\">0</integer>\n");
                case "style" -> xml.append("  <style name=\"").append(name).append("\"/>\n");
                case "id" -> xml.append("  <item type=\"id\" name=\"").append(name).append("\"/>\n");
                case "drawable" -> xml.append("  <drawable name=\"").append(name).append("\">#ff000000</drawable>\n");
                // A skipped type also gets no ids.txt line, because continue jumps past the append
                // below.
                default -> { continue; }   // file-based types (layout, anim, ...): not needed so far
            }
            // Pins each written symbol to its SDK id, so the stub's ids match the ones android.R
            // declares.
            stable.append("android:").append(e.getKey()).append(" = 0x").append(Integer.toHexString(e.getValue())).append('\n');
        }
        xml.append("</resources>\n");
        Files.writeString(dir.resolve("res/values/stub.xml"), xml);
        Files.writeString(dir.resolve("ids.txt"), stable);
        Files.writeString(dir.resolve("AndroidManifest.xml"),
                "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
        Path apk = dir.resolve("android-stub.apk");
        // --visibility public makes every stub symbol public, so the app's link can reference
        // them.
        run(aapt2, "compile", "--visibility", "public", "--dir", dir.resolve("res").toString(), "-o", dir.resolve("res.zip").toString());
        // -x links the stub as the framework package. --stable-ids forces every symbol to its SDK
        // id instead of one chosen by aapt2.
        run(aapt2, "link", "-x", "-o", apk.toString(), "--manifest", dir.resolve("AndroidManifest.xml").toString(),
                "--stable-ids", dir.resolve("ids.txt").toString(), dir.resolve("res.zip").toString());
        System.out.println("[android-res] framework stub: " + sdk.size() + " SDK symbols that " + framework.getFileName() + " lacks");
        return apk;
    }

    // ---- pinned ids ------------------------------------------------------------------------------------
    // "pkg:type/name = 0x7fTTEEEE" lines. aapt2 10 silently writes a broken table when two types are pinned to
    // the same type byte (e.g. string and layout both 0x11): refuse such a file before linking.
    static Map<String, Integer> readIds(Path f) throws IOException {
        Map<String, Integer> m = new LinkedHashMap<>();
        // Only lines of exactly this shape count. For example, "pkg:string/title = 0x7f110000"
        // gives the key "pkg:string/title" and the value 0x7f110000. Other lines, including ids
        // that do not have exactly eight hex digits, are ignored.
        Pattern line = Pattern.compile("^\\s*(\\S+:\\w+/\\S+)\\s*=\\s*0x([0-9a-fA-F]{8})\\s*$");
        for (String l : Files.readAllLines(f)) {
            Matcher mt = line.matcher(l);
            // Parsed as a long and then cast, so an id with the top bit set still fits in an int.
            // A repeated key keeps its last value.
            if (mt.matches()) m.put(mt.group(1), (int) Long.parseLong(mt.group(2), 16));
        }
        return m;
    }

    static Map<String, Integer> checkStableIds(Path f) throws IOException {
        Map<String, Integer> ids = readIds(f);
        Map<String, Integer> typeToByte = new HashMap<>();
        Map<Integer, String> byteToType = new HashMap<>(), idToName = new HashMap<>();
        for (Map.Entry<String, Integer> e : ids.entrySet()) {
            // The type lies between ':' and '/', for example "string" in "pkg:string/title".
            String type = e.getKey().substring(e.getKey().indexOf(':') + 1, e.getKey().indexOf('/'));
            // The type byte is bits 16-23, for example 0x11 from 0x7f110000.
            int tb = (e.getValue() >> 16) & 0xff;
            // Three maps enforce one type byte per type, one type per type byte, and one name per
            // full id. Duplicate names were already collapsed by readIds, so they never reach
            // these checks.
            Integer prevByte = typeToByte.putIfAbsent(type, tb);
            if (prevByte != null && prevByte != tb) die(f + ": type " + type + " pinned to type ids 0x" + Integer.toHexString(prevByte) + " and 0x" + Integer.toHexString(tb));
            String prevType = byteToType.putIfAbsent(tb, type);
            if (prevType != null && !prevType.equals(type)) die(f + ": types " + prevType + " and " + type + " both pinned to type id 0x" + Integer.toHexString(tb));
            String prevName = idToName.putIfAbsent(e.getValue(), e.getKey());
            if (prevName != null) die(f + ": " + prevName + " and " + e.getKey() + " both pinned to 0x" + Integer.toHexString(e.getValue()));
        }
        return ids;
    }

    // ---- R classes --------------------------------------------------------------------------------------
    // R.txt lines: "int <type> <name> <value>" or "int[] styleable <name> { v, v }"; map "type name" -> "int|int[] value"
    static Map<String, String> readSymbols(Path rtxt) throws IOException {
        Map<String, String> m = new LinkedHashMap<>();
        for (String line : Files.readAllLines(rtxt)) {
            // Splits into at most four fields, so a styleable value keeps its spaces. For example,
            // "int[] styleable Foo { 0x7f010000, 0x7f010001 }" gives the key "styleable Foo" and
            // the value "int[] { 0x7f010000, 0x7f010001 }". Shorter lines are ignored, and a later
            // duplicate key replaces the earlier one.
            String[] f = line.trim().split(" ", 4);
            if (f.length == 4) m.put(f[1] + " " + f[2], f[0] + " " + f[3]);
        }
        return m;
    }

    // returns how many names were skipped (listed in a library's R.txt, absent from the linked table: resources
    // of another version of a dependency that the library never uses itself)
    static int writeR(Path rDir, String pkg, Map<String, String> merged, Set<String> names) throws IOException {
        // A TreeMap, so the nested classes are written in type-name order. Field order within a
        // class follows the iteration order of names.
        Map<String, StringBuilder> types = new TreeMap<>();
        int skipped = 0;
        for (String key : names) {
            String v = merged.get(key);
            if (v == null) {
                skipped++;
                if (verbose) System.out.println("[android-res] " + pkg + ": " + key + " not in the linked table");
                continue;
            }
            String[] tn = key.split(" ", 2), tv = v.split(" ", 2);
            // The braces are stripped and put back, so the field reads "{ ... }" whatever spacing
            // R.txt used. For example, "{0x1,0x2}" becomes "{ 0x1,0x2 }".
            String value = tv[0].equals("int[]") ? "{ " + tv[1].replaceAll("^\\{\\s*|\\s*\\}$", "") + " }" : tv[1];
            types.computeIfAbsent(tn[0], k -> new StringBuilder())
                 .append("    public static final ").append(tv[0]).append(' ').append(tn[1]).append(" = ").append(value).append(";\n");
        }
        // The private constructors keep R and its nested classes from being instantiated.
        StringBuilder src = new StringBuilder("// generated by src/build/AndroidRes.java\npackage ").append(pkg)
                .append(";\n\npublic final class R {\n  private R() {}\n");
        types.forEach((t, body) -> src.append("  public static final class ").append(t).append(" {\n    private ").append(t)
                .append("() {}\n").append(body).append("  }\n"));
        src.append("}\n");
        // For example, package "a.b" goes to rDir/a/b/R.java. A package written twice keeps the
        // content of the last write.
        Path f = rDir.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(f.getParent());
        Files.writeString(f, src);
        return skipped;
    }

    // ---- AAR handling -----------------------------------------------------------------------------------
    static List<Path> paths(String s) {
        List<Path> r = new ArrayList<>();
        // Splits on the platform path separator, which is ':' on Linux.
        for (String e : s.split(File.pathSeparator)) if (!e.isBlank() && e.trim().endsWith(".aar")) r.add(Paths.get(e.trim()));
        return r;
    }

    // directory name per AAR: file name + short hash of its path (androidx.core:core and androidx.test:core clash)
    static String key(Path aar) throws Exception {
        // For example, two "core-1.0.aar" files in different directories get "core-1.0-" plus six
        // hex digits from the first three SHA-1 bytes of their absolute paths, so they extract
        // into separate directories.
        byte[] h = MessageDigest.getInstance("SHA-1").digest(aar.toAbsolutePath().toString().getBytes("UTF-8"));
        return aar.getFileName().toString().replaceAll("\\.aar$", "") + "-" + String.format("%02x%02x%02x", h[0], h[1], h[2]);
    }

    static void expandIfStale(Path aar, Path dir) throws IOException {
        Path stamp = dir.resolve(".expanded");
        // Extraction is skipped while the stamp is at least as new as the AAR. A changed AAR, or
        // an earlier run that stopped before the stamp was written, triggers a full re-extract.
        if (Files.exists(stamp) && Files.getLastModifiedTime(stamp).compareTo(Files.getLastModifiedTime(aar)) >= 0) return;
        deleteTree(dir);
        unzip(aar, dir, n -> true);
        // The stamp is created only after macro expansion, so an expansion error leaves the AAR to
        // be expanded again on the next run.
        if (Files.isDirectory(dir.resolve("res"))) expandMacros(dir.resolve("res"));
        Files.createFile(stamp);
    }

    // <macro> resources (material >= 1.9) are unknown to aapt2 10. They are compile-time aliases without an id:
    // replace every @macro/name by its value and drop the <macro> elements.
    static final Pattern MACRO = Pattern.compile("\\s*<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
    static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");

    static void expandMacros(Path res) throws IOException {
        Map<String, String> macros = new HashMap<>();
        List<Path> xmls;
        // The file list is taken once and reused for both passes.
        try (var s = Files.walk(res)) { xmls = s.filter(p -> p.toString().endsWith(".xml")).toList(); }
        for (Path x : xmls) {
            // Definitions are read only from values* directories, but references are replaced in
            // every XML file under res in the second pass.
            if (!x.getParent().getFileName().toString().startsWith("values")) continue;
            String t = Files.readString(x);
            if (!t.contains("<macro")) continue;
            Matcher m = MACRO.matcher(t);
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
            // Removes each definition together with the whitespace before it, since MACRO begins
            // with \s*. A name defined twice keeps the last value read.
            Files.writeString(x, MACRO.matcher(t).replaceAll(""));
        }
        // With no definitions found, no file is touched, and any @macro/ reference reaches aapt2
        // unchanged.
        if (macros.isEmpty()) return;
        for (Path x : xmls) {
            String t = Files.readString(x);
            // A value may itself contain @macro/ references, so replacement repeats for up to 10
            // rounds. For example, a -> "@macro/b" and b -> "?attr/c" resolve in two rounds.
            // Whatever is left after 10 rounds is written as it stands.
            for (int depth = 0; depth < 10 && t.contains("@macro/"); depth++) {
                Matcher m = MACRO_REF.matcher(t);
                StringBuilder out = new StringBuilder();
                while (m.find()) {
                    String v = macros.get(m.group(1));
                    // Stops the whole expansion, and because the stamp is not created, the AAR is
                    // re-expanded on the next run.
                    if (v == null) throw new IOException("undefined macro " + m.group(1) + " in " + x);
                    // quoteReplacement keeps a '$' or '\' in a value from being read as a group
                    // reference.
                    m.appendReplacement(out, Matcher.quoteReplacement(v));
                }
                m.appendTail(out);
                t = out.toString();
            }
            // Every XML file is rewritten, even when nothing in it changed.
            Files.writeString(x, t);
        }
    }

    static void jarsInto(Path aarDir, Path out) throws IOException {
        List<Path> jars = new ArrayList<>();
        if (Files.exists(aarDir.resolve("classes.jar"))) jars.add(aarDir.resolve("classes.jar"));
        Path libs = aarDir.resolve("libs");
        if (Files.isDirectory(libs)) try (DirectoryStream<Path> ds = Files.newDirectoryStream(libs, "*.jar")) { ds.forEach(jars::add); }
        for (Path jar : jars)   // no module descriptors or signatures: target/classes is not a module or a signed jar
            unzip(jar, out, n -> !n.endsWith("module-info.class") && !n.matches("META-INF/[^/]+\\.(SF|RSA|DSA|EC)")
                    && !n.equals("META-INF/MANIFEST.MF"));
    }

    interface NameFilter { boolean ok(String name); }

    static void unzip(Path zip, Path out, NameFilter f) throws IOException {
        // Entry paths are checked against this normalized root. An entry such as "../x" that
        // escapes it aborts with an IOException.
        Path root = out.toAbsolutePath().normalize();
        try (ZipInputStream zin = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
                if (e.isDirectory() || !f.ok(e.getName())) continue;
                Path p = root.resolve(e.getName()).normalize();
                if (!p.startsWith(root)) throw new IOException("bad zip entry " + e.getName() + " in " + zip);
                Files.createDirectories(p.getParent());
                // Reads only the current entry from zin, then moves on to the next one.
                Files.copy(zin, p, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static String manifestPackage(Path manifest) throws Exception {
        if (!Files.exists(manifest)) return null;
        // getAttribute returns "" when package is absent, and that is mapped to null, so callers
        // treat an absent and an empty package alike.
        String pkg = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(manifest.toFile())
                .getDocumentElement().getAttribute("package");
        return pkg.isEmpty() ? null : pkg;
    }

    // ---- misc -------------------------------------------------------------------------------------------
    static boolean hasFiles(Path dir) throws IOException {
        // Directories alone do not count, so a res/ tree holding only empty folders counts as
        // empty.
        try (var s = Files.walk(dir)) { return s.anyMatch(Files::isRegularFile); }
    }

    static boolean newer(Path dir, Path than) throws IOException {
        FileTime t = Files.getLastModifiedTime(than);
        try (var s = Files.walk(dir)) {
            // A file whose timestamp cannot be read counts as newer, which forces a recompile.
            return s.anyMatch(p -> { try { return Files.getLastModifiedTime(p).compareTo(t) > 0; } catch (IOException e) { return true; } });
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        // Reverse order puts children before their parents, so each directory is already empty
        // when it is deleted.
        try (var s = Files.walk(dir)) { s.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete()); }
    }

    static Path findOnPath(String exe) {
        for (String d : System.getenv().getOrDefault("PATH", "").split(File.pathSeparator))
            if (Files.isExecutable(Paths.get(d, exe))) return Paths.get(d, exe);
        return null;
    }

    record Result(int rc, String out) {}

    static Result exec(List<String> cmd) throws Exception {
        // stderr is merged into stdout, so error messages land in out. Output is read to the end
        // before waitFor, so the child never stalls on a full pipe while we wait.
        Process pr = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(pr.getInputStream().readAllBytes());
        return new Result(pr.waitFor(), out);
    }

    static void run(String... cmd) throws Exception {
        Result r = exec(List.of(cmd));
        if (r.rc != 0) {
            String shown = String.join(" ", cmd);
            // The command text is cut to 2000 characters plus " ...", while aapt2's own output is
            // shown in full.
            die("command failed (" + r.rc + "): " + (shown.length() > 2000 ? shown.substring(0, 2000) + " ..." : shown) + "\n" + r.out);
        }
        // aapt2's output is printed only on success with verbose set. On failure it goes into the
        // die message instead.
        if (verbose && !r.out.isBlank()) System.out.print(r.out);
    }

    static void die(String msg) {
        System.err.println("[android-res] ERROR: " + msg);
        // Ends the JVM at once with status 1. Callers rely on this and never continue after die.
        System.exit(1);
    }
}
