/*
 * Turns the app's resources and the unpacked AAR libraries into a linked resource package whose
 * ids equal those of the checked-in R classes, along with a merged manifest, merged assets and
 * generated library R classes. main runs a fixed order: a fingerprint check that can skip
 * everything, then AAR unpacking and class extraction, the framework patch, manifest and asset
 * merging, and two aapt links. The first link only finds out which resources exist. publicXml
 * turns that into a public.xml pinning each resource to its R.java id, and the second link uses
 * it. The linked package and R.txt then have their anim/attr type ids swapped back before
 * verification. All methods share the static base, target and arg, which main must set first.
 */
import java.io.*;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.MessageDigest;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * The build's Android resource step (Maven runs it in generate-sources, see pom.xml): what no Maven plugin does.
 * 1. unpacks the AARs that maven-dependency-plugin copied to target/aar-files/{main,test}, puts their classes into
 *    target/classes or target/test-classes (pre-AndroidX pagerslidingtabstrip remapped to androidx.viewpager);
 * 2. rewrites AAR resource syntax that Debian's aapt (v1) does not read;
 * 3. builds a framework patch (public symbols of android-all's android.R missing from framework-res.apk);
 * 4. merges the AAR manifests into the app's manifest, and the assets;
 * 5. links src/main/res with the AARs' resources, every resource pinned to the id of the checked-in R classes
 *    (aapt wants attr as type 1, those R classes have anim there: the two type ids are swapped around aapt), checks
 *    the ids, and writes the libraries' R classes from their R.txt.
 * Outputs: target/app.ap_, target/merged-manifest/AndroidManifest.xml, target/merged-assets, target/generated-sources/aapt.
 */
public class AndroidResources {
    /**
     * Used only by libraryR, which never writes an R class for this package.
     */
    static final String APP_PACKAGE = "js100.midetec.co.th.js100";
    /**
     * Paths relative to base. They feed fingerprint, the id pins read by checkedInIds, and the
     * package names libraryR skips. For example, src/main/java/com/sytenix/R.java becomes
     * com.sytenix.
     */
    static final List<String> CHECKED_IN_R = List.of(
            "src/main/java/js100/midetec/co/th/js100/R.java",
            "src/main/java/com/sytenix/R.java",
            "src/main/java/com/sytenix/toolkit/authentication/R.java",
            "src/main/java/com/sytenix/toolkit/geoviewcompose/R.java",
            "src/main/java/jp/lanmenex/rfp/android/sdk/R.java",
            "src/main/java/androidx/asynclayoutinflater/R.java");
    /**
     * swap exchanges only these two type bytes. An attr id 0x7f040003 in R.java is handed to aapt
     * as 0x7f010003, and an anim id 0x7f010005 as 0x7f040005.
     */
    static final int ANIM = 0x01, ATTR = 0x04; // type ids in the checked-in R classes; aapt needs attr at 0x01

    /**
     * base is the absolute project directory and target is base/target; main sets both before any
     * other call.
     */
    static Path base, target;
    /**
     * Filled from key=value arguments. The keys read are basedir, manifest, res, assets, aapt,
     * framework and androidAll.
     */
    static Map<String, String> arg = new HashMap<>();

    public static void main(String[] args) throws Exception {
        // Splits at the first '=' only, so a=b=c gives key a and value b=c. Every argument must
        // contain '='.
        for (String a : args) arg.put(a.substring(0, a.indexOf('=')), a.substring(a.indexOf('=') + 1));
        base = Paths.get(arg.getOrDefault("basedir", ".")).toAbsolutePath();
        target = base.resolve("target");
        Path stamp = target.resolve("android-resources.fingerprint");
        String fingerprint = fingerprint();
        // Skips only when the stamp matches and app.ap_ still exists, so deleting the output
        // forces a rebuild even with unchanged inputs.
        if (Files.exists(stamp) && Files.readString(stamp).equals(fingerprint) && Files.exists(target.resolve("app.ap_"))) {
            System.out.println("[android-resources] up to date");
            return;
        }
        // The stamp is removed before any work and written back only at the very end, so a run
        // that fails midway is redone in full next time.
        Files.deleteIfExists(stamp);
        long t0 = System.currentTimeMillis();
        // Only main-scope AARs feed resources, manifest, assets and library R classes; test AARs
        // contribute classes only.
        List<Path> aars = unpack("main", target.resolve("classes"));
        unpack("test", target.resolve("test-classes"));
        Path patch = frameworkPatch();
        Path manifest = mergeManifest(aars);
        Path assets = mergeAssets(aars);
        // The app's res comes first, then each AAR's res in sorted file order; link keeps this
        // order in the -S arguments.
        List<String> resDirs = new ArrayList<>();
        if (Files.isDirectory(path("res"))) resDirs.add(path("res").toString());
        for (Path aar : aars) if (Files.isDirectory(aar.resolve("res"))) resDirs.add(aar.resolve("res").toString());

        Path aaptDir = target.resolve("aapt");
        Files.createDirectories(aaptDir);
        Path pass1 = aaptDir.resolve("pass1.ap_");
        // Pass 1 links without any public.xml only to learn the names and types aapt produces; its
        // ids are not kept.
        aapt(link(manifest, patch, resDirs, null, pass1));
        // pinned maps aapt's type/name to the unswapped R.java id.
        Map<String, Integer> pinned = publicXml(dump(pass1));
        Path out = aaptDir.resolve("aapt-out.ap_");
        Path gen = target.resolve("generated-res");
        // Pass 2 adds generated-res, which holds the public.xml from publicXml, so aapt assigns
        // the swapped pinned ids.
        List<String> pass2 = link(manifest, patch, resDirs, gen, out);
        // The R.java written by -J goes into r-unused, which nothing reads. R.txt goes into
        // aaptDir, where rewriteRTxt picks it up.
        pass2.addAll(List.of("-J", aaptDir.resolve("r-unused").toString(), "--output-text-symbols", aaptDir.toString()));
        if (Files.isDirectory(assets)) pass2.addAll(List.of("-A", assets.toString()));
        // aapt writes into r-unused, so the directory must exist before the call.
        Files.createDirectories(aaptDir.resolve("r-unused"));
        aapt(pass2);
        // aapt-out.ap_ keeps aapt's type ids; only app.ap_ carries the R.java ids after the swap.
        rewriteApk(out, target.resolve("app.ap_"));
        Map<String, String> rtxt = rewriteRTxt(aaptDir.resolve("R.txt"));
        // Runs on the rewritten package, so any mismatch throws before the stamp is written.
        verify(pinned, dump(target.resolve("app.ap_")));
        libraryR(aars, rtxt);
        Files.writeString(stamp, fingerprint);
        System.out.printf("[android-resources] %d AARs, %d pinned ids, done in %d ms%n", aars.size(), pinned.size(), System.currentTimeMillis() - t0);
    }

    /**
     * Resolves an argument value against base; the key must have been passed.
     */
    static Path path(String key) { return base.resolve(arg.get(key)); }

    /**
     * Hashes path, size and modification time of every input file, not the contents. Touching a
     * file therefore forces a rebuild, while a content change that keeps both size and time does
     * not.
     */
    static String fingerprint() throws Exception {
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        List<Path> inputs = new ArrayList<>();
        for (String key : List.of("manifest", "res", "assets")) if (Files.exists(path(key))) inputs.add(path(key));
        inputs.add(target.resolve("aar-files"));
        inputs.add(base.resolve("buildsrc"));
        for (String r : CHECKED_IN_R) inputs.add(base.resolve(r));
        for (Path in : inputs) {
            if (!Files.exists(in)) continue;
            try (Stream<Path> s = Files.walk(in)) {
                // Sorted so the digest does not depend on the order of the directory walk.
                for (Path p : s.filter(Files::isRegularFile).sorted().collect(Collectors.toList()))
                    md.update((p + ":" + Files.size(p) + ":" + Files.getLastModifiedTime(p).toMillis() + "\n").getBytes());
            }
        }
        // Adding the arguments means any change to them, such as another aapt path, forces a
        // rebuild.
        md.update(arg.toString().getBytes());
        return HexFormat.of().formatHex(md.digest());
    }

    // ---- 1. AARs -------------------------------------------------------------------------------------------------

    static List<Path> unpack(String scope, Path classes) throws Exception {
        // AARs are read from aar-files/<scope> and unpacked into aars/<scope>/<name without .aar>.
        Path from = target.resolve("aar-files").resolve(scope), to = target.resolve("aars").resolve(scope);
        List<Path> done = new ArrayList<>();
        if (!Files.isDirectory(from)) return done;
        List<Path> files;
        try (Stream<Path> s = Files.list(from)) { files = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList()); }
        for (Path aar : files) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = to.resolve(name), marker = dir.resolve(".unpacked");
            // The marker holds size:mtime of the AAR. A different value wipes the directory first,
            // so files from an older AAR cannot linger. The marker is written last, so an
            // interrupted unzip is redone on the next run.
            String id = Files.size(aar) + ":" + Files.getLastModifiedTime(aar).toMillis();
            if (!Files.exists(marker) || !Files.readString(marker).equals(id)) {
                deleteTree(dir);
                unzip(aar, dir);
                fixAarResources(dir.resolve("res"));
                Files.writeString(marker, id);
            }
            // Classes are extracted on every run, even when unpacking was skipped; extractClasses
            // leaves unchanged files alone.
            Files.createDirectories(classes);
            List<Path> jars = new ArrayList<>();
            if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
            if (Files.isDirectory(dir.resolve("libs")))
                try (Stream<Path> s = Files.list(dir.resolve("libs"))) { s.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(jars::add); }
            // Class remapping applies only to AARs whose file name starts with
            // pagerslidingtabstrip, and to all of their jars.
            for (Path jar : jars) extractClasses(jar, classes, name.startsWith("pagerslidingtabstrip"));
            done.add(dir);
        }
        return done;
    }

    /**
     * Entries whose normalized path leaves dir, such as ../x, are skipped. Existing files are
     * overwritten.
     */
    static void unzip(Path zip, Path dir) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                Path p = dir.resolve(e.getName()).normalize();
                if (!p.startsWith(dir)) continue;
                if (e.isDirectory()) { Files.createDirectories(p); continue; }
                Files.createDirectories(p.getParent());
                Files.copy(in, p, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /**
     * The manifest entry is dropped because every jar has one and they would overwrite each other
     * in the shared classes directory.
     */
    static void extractClasses(Path jar, Path classes, boolean jetify) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(jar))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (e.isDirectory() || e.getName().equals("META-INF/MANIFEST.MF")) continue;
                Path p = classes.resolve(e.getName()).normalize();
                if (!p.startsWith(classes)) continue;
                byte[] data = in.readAllBytes();
                if (jetify && e.getName().endsWith(".class")) data = remapClass(data, Map.of(
                        "android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager",
                        "android/support/v4/view/PagerAdapter", "androidx/viewpager/widget/PagerAdapter"));
                // An identical existing file is not rewritten, which keeps its modification time.
                if (Files.exists(p) && Files.size(p) == data.length && Arrays.equals(Files.readAllBytes(p), data)) continue;
                Files.createDirectories(p.getParent());
                Files.write(p, data);
            }
        }
    }

    /** Replaces class-name prefixes in the CONSTANT_Utf8 entries of a class file (names and descriptors). */
    static byte[] remapClass(byte[] data, Map<String, String> map) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        // Copies magic and the minor/major version unchanged as two ints.
        out.writeInt(in.readInt());
        out.writeInt(in.readInt());
        // The constant pool count is one more than the number of slots, so indices run from 1 to
        // count-1.
        int count = in.readUnsignedShort();
        out.writeShort(count);
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            switch (tag) {
                case 1 -> {
                    String s = in.readUTF();
                    // Replaces every occurrence, so descriptors and nested names are remapped too.
                    // For example, Landroid/support/v4/view/ViewPager$OnPageChangeListener;
                    // becomes Landroidx/viewpager/widget/ViewPager$OnPageChangeListener;.
                    for (Map.Entry<String, String> m : map.entrySet()) s = s.replace(m.getKey(), m.getValue());
                    // readUTF/writeUTF use the same two-byte-length modified UTF-8 as
                    // CONSTANT_Utf8, so the length is rewritten for the longer name.
                    out.writeUTF(s);
                }
                // Four-byte payloads: Integer, Float, the three ref kinds, NameAndType, Dynamic
                // and InvokeDynamic (the last four as two shorts read as one int).
                case 3, 4, 9, 10, 11, 12, 17, 18 -> out.writeInt(in.readInt());
                // Long and Double take two pool slots, so i skips the next index.
                case 5, 6 -> { out.writeLong(in.readLong()); i++; }
                // Two-byte payloads: Class, String, MethodType, Module and Package indices.
                case 7, 8, 16, 19, 20 -> out.writeShort(in.readUnsignedShort());
                // MethodHandle is a reference-kind byte followed by a two-byte index.
                case 15 -> { out.writeByte(in.readUnsignedByte()); out.writeShort(in.readUnsignedShort()); }
                default -> throw new IOException("constant pool tag " + tag);
            }
        }
        // The rest of the class refers to the pool only by index, so longer strings shift no index
        // and can be copied as is.
        in.transferTo(out);
        return bytes.toByteArray();
    }

    // ---- 2. AAR resource syntax that aapt v1 rejects or ignores ------------------------------------------------------

    static void fixAarResources(Path res) throws Exception {
        // An AAR without res has nothing to fix.
        if (!Files.isDirectory(res)) return;
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) { files = s.filter(p -> p.toString().endsWith(".xml")).sorted().collect(Collectors.toList()); }
        // Macros are collected from all values* files before any file is rewritten, so a reference
        // can use a macro from any file.
        Map<String, String> macros = new HashMap<>();
        // Matches only macros with plain-text bodies. Trailing whitespace is included so removing
        // the definition leaves no blank line.
        Pattern macro = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>\\s*");
        for (Path f : files) {
            if (!f.getParent().getFileName().toString().startsWith("values")) continue;
            Matcher m = macro.matcher(Files.readString(f));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        for (Path f : files) {
            String s = Files.readString(f), orig = s;
            // Up to five rounds expand macros whose values refer to other macros. Unknown names
            // are left unchanged, and a cycle simply stops after five rounds.
            for (int i = 0; i < 5 && s.contains("@macro/"); i++) {
                Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(s);
                StringBuilder sb = new StringBuilder();
                while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
                m.appendTail(sb);
                s = sb.toString();
            }
            // Only values* directories hold macro definitions, <id> tags, percent dimens and
            // styleables.
            if (f.getParent().getFileName().toString().startsWith("values")) {
                s = macro.matcher(s).replaceAll("");
                // <id name="x"/> becomes <item type="id" name="x"/>; the next line handles the
                // empty open/close form.
                s = s.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                s = s.replaceAll("<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
                // For example, <dimen name="w">50%</dimen> becomes an item of type dimen with
                // format fraction and value 50%.
                s = s.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
                s = fixStyleables(s);
            } else {
                // In layouts and other non-values files, every "@id/ reference becomes "@+id/, so
                // aapt creates the id if no values file declares it.
                s = s.replace("\"@id/", "\"@+id/");
                // Only files containing aapt:attr are parsed; extractInline re-serialises the
                // whole document.
                if (s.contains("aapt:attr")) s = extractInline(f, s);
            }
            // Files are written only when something changed.
            if (!s.equals(orig)) Files.writeString(f, s);
        }
    }

    /** Inside a declare-styleable: no format on android: attrs, each attr once. */
    static String fixStyleables(String s) {
        // (?s) lets a block span lines, and the lazy .*? ends each match at the first closing tag.
        Matcher m = Pattern.compile("(?s)<declare-styleable[^>]*>.*?</declare-styleable>").matcher(s);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            Set<String> seen = new HashSet<>();
            // Matches both self-closing attrs and attrs with enum/flag bodies. Leading whitespace
            // is part of the match, so a dropped duplicate leaves no blank line.
            Matcher a = Pattern.compile("(?s)\\s*<attr\\b([^>]*?)(/>|>.*?</attr>)").matcher(m.group());
            StringBuilder block = new StringBuilder();
            while (a.find()) {
                Matcher n = Pattern.compile("name=\"([^\"]+)\"").matcher(a.group(1));
                // An attr without a name counts as the name "", so a second nameless attr in the
                // same block is dropped.
                String name = n.find() ? n.group(1) : "";
                String rep = a.group();
                // seen is per block: the first attr of a name stays, later ones become empty, and
                // other styleables are unaffected.
                if (!seen.add(name)) rep = "";
                else if (name.startsWith("android:")) rep = rep.replaceAll("\\s+format=\"[^\"]*\"", "");
                a.appendReplacement(block, Matcher.quoteReplacement(rep));
            }
            a.appendTail(block);
            m.appendReplacement(sb, Matcher.quoteReplacement(block.toString()));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    /** Moves each inline <aapt:attr> into a resource file of its own and references it (as aapt2 does). */
    static String extractInline(Path file, String xml) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        // Namespace awareness is required, because inline identifies aapt:attr by its namespace
        // URI and local name.
        Document doc = f.newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
        // stem is the file name without .xml and becomes the prefix of each generated resource
        // name.
        String stem = file.getFileName().toString().replace(".xml", "");
        Path res = file.getParent().getParent();
        // Strips the leading type word from the directory name, so drawable-v24 gives -v24 and
        // drawable gives "". Generated files keep the same qualifiers.
        String qualifiers = file.getParent().getFileName().toString().replaceFirst("^[a-z]+", "");
        // One counter for the whole file, shared through the recursion, so the names are
        // aapt_inline_<stem>__0, __1 and so on.
        int[] n = {0};
        inline(doc.getDocumentElement(), stem, res, qualifiers, n);
        return serialize(doc);
    }

    static void inline(Element e, String stem, Path res, String qualifiers, int[] n) throws Exception {
        for (Node c = e.getFirstChild(); c != null; ) {
            // The next sibling is saved first, because child may be removed below.
            Node next = c.getNextSibling();
            if (c instanceof Element child) {
                if ("attr".equals(child.getLocalName()) && "http://schemas.android.com/aapt".equals(child.getNamespaceURI())) {
                    Element content = null;
                    // The last element child of aapt:attr becomes the content; text and comments
                    // are ignored.
                    for (Node k = child.getFirstChild(); k != null; k = k.getNextSibling()) if (k instanceof Element el) content = el;
                    if (content != null) {
                        // For example, the first inline attr of icon.xml becomes
                        // aapt_inline_icon__0.
                        String name = "aapt_inline_" + stem + "__" + n[0]++;
                        String root = content.getLocalName();
                        // The root tag chooses the resource type: animator tags go to animator,
                        // gradient and selector to color, anything else (such as vector) to
                        // drawable.
                        String type = Set.of("objectAnimator", "animator", "set", "propertyValuesHolder").contains(root) ? "animator"
                                : Set.of("gradient", "selector").contains(root) ? "color" : "drawable";
                        Document sub = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
                        Element copy = (Element) sub.importNode(content, true);
                        sub.appendChild(copy);
                        // The copy leaves the scope of the original root's namespace declarations,
                        // so they are re-added explicitly.
                        copy.setAttribute("xmlns:android", "http://schemas.android.com/apk/res/android");
                        copy.setAttribute("xmlns:aapt", "http://schemas.android.com/aapt");
                        // Nested aapt:attr inside the extracted content get the new name as stem
                        // and a fresh counter, for example aapt_inline_icon__0__0.
                        inline(copy, name, res, qualifiers, new int[]{0});
                        Path out = res.resolve(type + qualifiers).resolve(name + ".xml");
                        Files.createDirectories(out.getParent());
                        Files.writeString(out, serialize(sub));
                        String attr = child.getAttribute("name");
                        // The attribute goes on the parent element. android:drawable goes in the
                        // android namespace; any other name goes in res-auto unchanged. The value
                        // is a reference such as @drawable/aapt_inline_icon__0.
                        e.setAttributeNS(attr.startsWith("android:") ? "http://schemas.android.com/apk/res/android" : "http://schemas.android.com/apk/res-auto",
                                attr, "@" + type + "/" + name);
                    }
                    // The aapt:attr element is removed even when it had no element content.
                    e.removeChild(child);
                } else inline(child, stem, res, qualifiers, n);
            }
            c = next;
        }
    }

    static String serialize(Document doc) throws Exception {
        var t = TransformerFactory.newInstance().newTransformer();
        // An identity transform of the whole DOM, written as UTF-8.
        t.setOutputProperty(OutputKeys.ENCODING, "utf-8");
        StringWriter w = new StringWriter();
        t.transform(new DOMSource(doc), new StreamResult(w));
        return w.toString();
    }

    // ---- 3. framework patch ----------------------------------------------------------------------------------------

    static Path frameworkPatch() throws Exception {
        Path dir = target.resolve("framework-patch"), apk = target.resolve("framework-patch.apk");
        Map<String, Set<String>> have = new HashMap<>();
        Map<String, Integer> typeIds = new HashMap<>();
        // Reads every framework symbol from lines such as "spec resource 0x01TTEEEE
        // android:type/name:". Group 1 is the type byte, and names have dots turned into
        // underscores to match android.R field names.
        Matcher m = Pattern.compile("spec resource 0x01(..)(....) android:([^/]+)/([^:]+):").matcher(run(List.of(arg.get("aapt"), "dump", "resources", arg.get("framework"))));
        while (m.find()) {
            have.computeIfAbsent(m.group(3), k -> new HashSet<>()).add(m.group(4).replace('.', '_'));
            // typeIds records which type byte the framework uses for each type name.
            typeIds.put(m.group(3), Integer.parseInt(m.group(1), 16));
        }
        // Placeholder definitions per type; only these types are ever patched.
        Map<String, String> values = Map.of("color", "<color name=\"%s\">#000000</color>", "dimen", "<dimen name=\"%s\">0dp</dimen>",
                "string", "<string name=\"%s\"></string>", "bool", "<bool name=\"%s\">false</bool>", "integer", "<integer name=\"%s\">0</integer>",
                "id", "<item type=\"id\" name=\"%s\"/>", "style", "<style name=\"%s\"/>", "drawable", "<drawable name=\"%s\">#00000000</drawable>",
                "attr", "<attr name=\"%s\"/>", "array", "<array name=\"%s\"/>");
        StringBuilder defs = new StringBuilder(), pub = new StringBuilder();
        int count = 0;
        // Parent null makes android.R load only from the android-all jar, never from this build's
        // own classpath.
        try (URLClassLoader cl = new URLClassLoader(new URL[]{Paths.get(arg.get("androidAll")).toUri().toURL()}, null)) {
            for (String type : values.keySet()) {
                Class<?> c;
                // A type with no android.R nested class is skipped.
                try { c = Class.forName("android.R$" + type, false, cl); } catch (ClassNotFoundException e) { continue; }
                for (var f : c.getFields()) {
                    if (f.getType() != int.class) continue;
                    int id = f.getInt(null);
                    // Only package-0x01 ids whose type byte matches the framework's id for that
                    // type are kept. Other ids are skipped, and so is every symbol of a type the
                    // framework lacks.
                    if ((id >>> 24) != 1 || !typeIds.containsKey(type) || ((id >> 16) & 0xff) != typeIds.get(type)) continue; // staged ids
                    // Symbols the framework already defines are not patched.
                    if (have.getOrDefault(type, Set.of()).contains(f.getName())) continue;
                    // Style field names use underscores where resource names use dots, so
                    // Theme_Material becomes Theme.Material.
                    String name = type.equals("style") ? f.getName().replace('_', '.') : f.getName();
                    // lStar alone is declared with format float; every other symbol uses its
                    // type's placeholder.
                    defs.append(String.format(type.equals("attr") && name.equals("lStar") ? "<attr name=\"%s\" format=\"float\"/>" : values.get(type), name)).append('\n');
                    // The public entries pin each placeholder to its exact android.R id, so links
                    // against the patch resolve to real framework ids.
                    pub.append(String.format("<public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n", type, name, id));
                    count++;
                }
            }
        }
        Files.createDirectories(dir.resolve("res/values"));
        // The patch is packaged as android with -x, so its ids stay in package 0x01 and it can be
        // passed with -I next to the framework.
        Files.writeString(dir.resolve("AndroidManifest.xml"), "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
        Files.writeString(dir.resolve("res/values/patch.xml"), "<resources>\n" + defs + "</resources>\n");
        Files.writeString(dir.resolve("res/values/public.xml"), "<resources>\n" + pub + "</resources>\n");
        aapt(List.of(arg.get("aapt"), "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(), "-S", dir.resolve("res").toString(), "-F", apk.toString()));
        System.out.println("[android-resources] framework patch: " + count + " symbols");
        return apk;
    }

    // ---- 4. manifest and assets ----------------------------------------------------------------------------------------

    static final String ANDROID = "http://schemas.android.com/apk/res/android";

    static Path mergeManifest(List<Path> aars) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        Document app = f.newDocumentBuilder().parse(path("manifest").toFile());
        Element root = app.getDocumentElement();
        // pkg is substituted for ${applicationId} in each library manifest.
        String pkg = root.getAttribute("package");
        Element application = firstChild(root, "application");
        // Keys are tag:android:name. Entries already in the app, top level or inside application,
        // are never added again from a library.
        Set<String> seen = new HashSet<>();
        for (Node c = root.getFirstChild(); c != null; c = c.getNextSibling())
            if (c instanceof Element e) seen.add(e.getTagName() + ":" + e.getAttributeNS(ANDROID, "name"));
        for (Node c = application.getFirstChild(); c != null; c = c.getNextSibling())
            if (c instanceof Element e) seen.add(e.getTagName() + ":" + e.getAttributeNS(ANDROID, "name"));
        for (Path aar : aars) {
            Path mf = aar.resolve("AndroidManifest.xml");
            if (!Files.exists(mf)) continue;
            // Substitution happens on the text before parsing, so it reaches attributes and text
            // alike.
            String text = Files.readString(mf).replace("${applicationId}", pkg);
            Document lib = f.newDocumentBuilder().parse(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)));
            for (Node c = lib.getDocumentElement().getFirstChild(); c != null; c = c.getNextSibling()) {
                if (!(c instanceof Element e)) continue;
                // Only uses-permission and permission are taken from the top level, inserted
                // before <application>; other top-level library tags are not merged.
                if (Set.of("uses-permission", "permission").contains(e.getTagName())) {
                    if (seen.add(e.getTagName() + ":" + e.getAttributeNS(ANDROID, "name"))) root.insertBefore(app.importNode(clean(e), true), application);
                } else if (e.getTagName().equals("application")) {
                    String factory = e.getAttributeNS(ANDROID, "appComponentFactory");
                    // The app's own appComponentFactory wins; otherwise the first library that
                    // sets one wins.
                    if (!factory.isEmpty() && !application.hasAttributeNS(ANDROID, "appComponentFactory"))
                        application.setAttributeNS(ANDROID, "android:appComponentFactory", factory);
                    for (Node k = e.getFirstChild(); k != null; k = k.getNextSibling()) {
                        if (!(k instanceof Element comp)) continue;
                        String key = comp.getTagName() + ":" + comp.getAttributeNS(ANDROID, "name");
                        // A component seen for the first time is copied with its tools attributes
                        // removed.
                        if (seen.add(key)) { application.appendChild(app.importNode(clean(comp), true)); continue; }
                        Element merged = null; // same component in two libraries (androidx.startup): union of its meta-data
                        // Finds the already merged element with the same tag and name.
                        for (Node a = application.getFirstChild(); a != null; a = a.getNextSibling())
                            if (a instanceof Element ae && key.equals(ae.getTagName() + ":" + ae.getAttributeNS(ANDROID, "name"))) merged = ae;
                        Set<String> metas = new HashSet<>();
                        // Children of the merged component, such as meta-data, are keyed the same
                        // way, and only keys not yet present are appended.
                        for (Node a = merged.getFirstChild(); a != null; a = a.getNextSibling())
                            if (a instanceof Element ae) metas.add(ae.getTagName() + ":" + ae.getAttributeNS(ANDROID, "name"));
                        for (Node a = comp.getFirstChild(); a != null; a = a.getNextSibling())
                            if (a instanceof Element ae && metas.add(ae.getTagName() + ":" + ae.getAttributeNS(ANDROID, "name")))
                                merged.appendChild(app.importNode(clean(ae), true));
                    }
                }
            }
        }
        // Removes tools attributes from the app's own manifest too, including the xmlns:tools
        // declaration.
        clean(root);
        Path out = target.resolve("merged-manifest/AndroidManifest.xml");
        Files.createDirectories(out.getParent());
        Files.writeString(out, serialize(app));
        return out;
    }

    static Element firstChild(Element e, String tag) {
        for (Node c = e.getFirstChild(); c != null; c = c.getNextSibling()) if (c instanceof Element el && el.getTagName().equals(tag)) return el;
        // Any manifest without the tag stops the build.
        throw new IllegalStateException("no <" + tag + "> in the manifest");
    }

    /** Drops tools:* attributes, here and below. */
    static Element clean(Element e) {
        // Walks backwards because removing an attribute shifts later indices in the live
        // NamedNodeMap.
        NamedNodeMap attrs = e.getAttributes();
        for (int i = attrs.getLength() - 1; i >= 0; i--) {
            Node a = attrs.item(i);
            if ("http://schemas.android.com/tools".equals(a.getNamespaceURI()) || "xmlns:tools".equals(a.getNodeName())) e.removeAttributeNode((Attr) a);
        }
        // Recurses into element children only.
        for (Node c = e.getFirstChild(); c != null; c = c.getNextSibling()) if (c instanceof Element el) clean(el);
        return e;
    }

    static Path mergeAssets(List<Path> aars) throws IOException {
        Path out = target.resolve("merged-assets");
        // Rebuilt from scratch, so assets removed from an input do not survive.
        deleteTree(out);
        Files.createDirectories(out);
        List<Path> dirs = new ArrayList<>();
        // The app's assets come first, then each AAR in sorted order; the first file to claim a
        // relative path wins.
        dirs.add(path("assets"));
        for (Path aar : aars) dirs.add(aar.resolve("assets"));
        for (Path d : dirs) {
            if (!Files.isDirectory(d)) continue;
            try (Stream<Path> s = Files.walk(d)) {
                for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                    Path to = out.resolve(d.relativize(p).toString());
                    if (Files.exists(to)) continue; // the app's first
                    Files.createDirectories(to.getParent());
                    Files.copy(p, to);
                }
            }
        }
        return out;
    }

    // ---- 5. linking with pinned ids -------------------------------------------------------------------------------

    static List<String> link(Path manifest, Path patch, List<String> resDirs, Path publicRes, Path out) {
        // --auto-add-overlay lets later -S directories add resources the earlier ones lack. The
        // patch comes before the framework, so patched framework symbols resolve.
        List<String> cmd = new ArrayList<>(List.of(arg.get("aapt"), "package", "-f", "--auto-add-overlay", "--no-version-vectors",
                "-M", manifest.toString(), "-I", patch.toString(), "-I", arg.get("framework")));
        // generated-res is given as the first -S, ahead of the app's res.
        if (publicRes != null) cmd.addAll(List.of("-S", publicRes.toString()));
        for (String d : resDirs) cmd.addAll(List.of("-S", d));
        cmd.addAll(List.of("-F", out.toString()));
        return cmd;
    }

    /** type/name -> id of each entry of an `aapt dump resources` of the app package. */
    static Map<String, Integer> dump(Path apk) throws Exception {
        Map<String, Integer> ids = new LinkedHashMap<>();
        // Only ids in the 0x7f app package are kept. Keys keep aapt's dotted names, such as
        // style/Theme.App.
        Matcher m = Pattern.compile("spec resource 0x(7f[0-9a-f]{6}) [^:]+:([^/]+)/([^:]+):").matcher(run(List.of(arg.get("aapt"), "dump", "resources", apk.toString())));
        while (m.find()) ids.put(m.group(2) + "/" + m.group(3), (int) Long.parseLong(m.group(1), 16));
        return ids;
    }

    /** The checked-in R classes' ids (type/field -> id). */
    static Map<String, Integer> checkedInIds() throws IOException {
        // A TreeMap, so public.xml is written in a stable sorted order.
        Map<String, Integer> ids = new TreeMap<>();
        // Accepts one field per line with a hex or decimal value, final or not.
        Pattern cls = Pattern.compile("class (\\w+)\\s*\\{"), field = Pattern.compile("public static (?:final )?int (\\w+)\\s*=\\s*(0x[0-9a-fA-F]+|\\d+);");
        for (String r : CHECKED_IN_R) {
            Path p = base.resolve(r);
            if (!Files.exists(p)) continue;
            String type = null;
            for (String line : Files.readAllLines(p)) {
                Matcher c = cls.matcher(line), f = field.matcher(line);
                // A nested class line sets the current type; the outer R class does not. Fields
                // before any nested class are ignored.
                if (c.find() && !c.group(1).equals("R")) type = c.group(1);
                else if (f.find() && type != null && !type.equals("styleable"))
                    ids.put(type + "/" + f.group(1), (int) Long.decode(f.group(2)).longValue());
            }
        }
        return ids;
    }

    static int swap(int id) {
        // For example, 0x7f010005 becomes 0x7f040005 and 0x7f040003 becomes 0x7f010003. 0x7f020001
        // and any non-0x7f id such as 0x01010000 are returned unchanged.
        int type = (id >> 16) & 0xff;
        if ((id >>> 24) != 0x7f || (type != ANIM && type != ATTR)) return id;
        return (id & 0xff00ffff) | ((type == ANIM ? ATTR : ANIM) << 16);
    }

    /** Writes target/generated-res/values/public.xml; returns the pinned ids (type/real name -> id). */
    static Map<String, Integer> publicXml(Map<String, Integer> pass1) throws IOException {
        Map<String, String> realName = new HashMap<>();
        // Maps R-style names back to aapt's names, so style/Theme_App finds style/Theme.App.
        for (String key : pass1.keySet()) realName.put(key.replace('.', '_'), key);
        Map<String, Integer> pinned = new LinkedHashMap<>();
        StringBuilder xml = new StringBuilder("<resources>\n");
        List<String> skipped = new ArrayList<>();
        for (Map.Entry<String, Integer> e : checkedInIds().entrySet()) {
            String type = e.getKey().substring(0, e.getKey().indexOf('/'));
            String key = realName.get(e.getKey());
            // An id field with no resource in pass 1 is still declared as an item below, so it
            // keeps its R.java id.
            if (key == null && type.equals("id")) key = e.getKey();
            // Any other field without a resource is skipped and reported.
            if (key == null) { skipped.add(e.getKey()); continue; }
            String name = key.substring(key.indexOf('/') + 1);
            if (type.equals("id")) xml.append("  <item type=\"id\" name=\"").append(name).append("\"/>\n");
            // The id is written swapped so aapt assigns it in its own type order; rewriteApk later
            // swaps it back.
            xml.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n", type, name, swap(e.getValue())));
            // pinned keeps the unswapped R.java id under aapt's name, the same key and form that
            // dump reads from app.ap_.
            pinned.put(key, e.getValue());
        }
        Path out = target.resolve("generated-res/values/public.xml");
        Files.createDirectories(out.getParent());
        Files.writeString(out, xml.append("</resources>\n").toString());
        if (!skipped.isEmpty()) {
            // target/aapt already exists, because main creates it before calling this.
            Files.write(target.resolve("aapt/unlinked-r-fields.txt"), skipped);
            System.out.println("[android-resources] warning: " + skipped.size() + " R fields have no resource (list in target/aapt/unlinked-r-fields.txt)");
        }
        return pinned;
    }

    static void verify(Map<String, Integer> pinned, Map<String, Integer> linked) throws IOException {
        List<String> wrong = new ArrayList<>();
        // A pinned resource that is missing from the linked package counts as wrong too.
        for (Map.Entry<String, Integer> e : pinned.entrySet())
            if (!e.getValue().equals(linked.get(e.getKey())))
                wrong.add(String.format("%s: R.java 0x%08x, linked %s", e.getKey(), e.getValue(), linked.containsKey(e.getKey()) ? String.format("0x%08x", linked.get(e.getKey())) : "missing"));
        if (!wrong.isEmpty()) {
            // Only the first 20 mismatches are printed, but the count in the exception is
            // complete.
            wrong.stream().limit(20).forEach(System.out::println);
            throw new IllegalStateException(wrong.size() + " resources did not get their R.java id");
        }
    }

    // ---- type-id swap in the linked package --------------------------------------------------------------------

    static void rewriteApk(Path in, Path out) throws IOException {
        try (ZipFile zip = new ZipFile(in.toFile()); ZipOutputStream zos = new ZipOutputStream(Files.newOutputStream(out))) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                byte[] data = zip.getInputStream(e).readAllBytes();
                // Only resources.arsc and binary XML, which starts with chunk type 0x0003 in
                // little-endian, are patched in place; all other entries are copied byte for byte.
                if (e.getName().equals("resources.arsc")) rewriteTable(ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN));
                else if (e.getName().endsWith(".xml") && data.length > 8 && data[0] == 3 && data[1] == 0) rewriteXml(ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN));
                ZipEntry n = new ZipEntry(e.getName());
                // resources.arsc is always stored uncompressed, as are entries that were stored
                // before. Stored entries need size, compressed size and CRC set before
                // putNextEntry; the rest use the default deflate.
                if (e.getMethod() == ZipEntry.STORED || e.getName().equals("resources.arsc")) {
                    CRC32 crc = new CRC32();
                    crc.update(data);
                    n.setMethod(ZipEntry.STORED);
                    n.setSize(data.length);
                    n.setCompressedSize(data.length);
                    n.setCrc(crc.getValue());
                }
                zos.putNextEntry(n);
                zos.write(data);
                zos.closeEntry();
            }
        }
    }

    /**
     * Reads, swaps and writes back one 32-bit id at pos.
     */
    static void swapAt(ByteBuffer b, int pos) { b.putInt(pos, swap(b.getInt(pos))); }

    /** Res_value at pos: swaps a reference/attribute to the app package. */
    static void value(ByteBuffer b, int pos) {
        // Res_value is size(2), res0(1), dataType(1), data(4). Types 1, 2, 7 and 8 are the
        // reference, attribute and their dynamic forms, whose data is an id.
        int dataType = b.get(pos + 3) & 0xff;
        if (dataType == 1 || dataType == 2 || dataType == 7 || dataType == 8) swapAt(b, pos + 4);
    }

    static void rewriteTable(ByteBuffer b) {
        // The table header size is at offset 2 and the total size at 4. Only package chunks
        // (0x0200) are visited; the global string pool is stepped over.
        int pos = b.getShort(2) & 0xffff, end = b.getInt(4);
        while (pos < end) {
            int type = b.getShort(pos) & 0xffff, size = b.getInt(pos + 4);
            if (type == 0x0200) rewritePackage(b, pos);
            pos += size;
        }
    }

    static void rewritePackage(ByteBuffer b, int pkg) {
        // The package id is at offset 8; framework or other packages are left alone.
        if (b.getInt(pkg + 8) != 0x7f) return;
        // The type-strings offset follows the id and the 256-byte package name. Names at indices 0
        // and 3 belong to type ids 1 and 4.
        int typeStrings = pkg + b.getInt(pkg + 8 + 4 + 256);
        swapPoolStrings(b, typeStrings, ANIM - 1, ATTR - 1);
        int pos = pkg + (b.getShort(pkg + 2) & 0xffff), end = pkg + b.getInt(pkg + 4);
        while (pos < end) {
            int type = b.getShort(pos) & 0xffff, header = b.getShort(pos + 2) & 0xffff, size = b.getInt(pos + 4);
            // Both typeSpec (0x0202) and type (0x0201) chunks carry their type id byte at offset
            // 8.
            if (type == 0x0202 || type == 0x0201) {
                int id = b.get(pos + 8) & 0xff;
                if (id == ANIM || id == ATTR) b.put(pos + 8, (byte) (id == ANIM ? ATTR : ANIM));
            }
            if (type == 0x0201) {
                // entryCount is at 12 and entriesStart at 16; the offset array follows the chunk
                // header, and -1 marks an absent entry.
                int count = b.getInt(pos + 12), entries = pos + b.getInt(pos + 16);
                for (int i = 0; i < count; i++) {
                    int off = b.getInt(pos + header + 4 * i);
                    if (off == -1) continue;
                    int e = entries + off, flags = b.getShort(e + 2) & 0xffff, esize = b.getShort(e) & 0xffff;
                    // A complex entry has its parent reference at +8 and its count at +12. Each
                    // pair after the entry header is a 4-byte name id followed by an 8-byte
                    // Res_value, 12 bytes in all.
                    if ((flags & 1) != 0) { // bag: parent, then name/value pairs
                        swapAt(b, e + 8);
                        int n = b.getInt(e + 12);
                        for (int k = 0, m = e + esize; k < n; k++, m += 12) { swapAt(b, m); value(b, m + 4); }
                    } else value(b, e + esize);
                }
            }
            pos += size;
        }
    }

    /** Swaps the text of two equally long strings of a string pool, in place. */
    static void swapPoolStrings(ByteBuffer b, int pool, int i, int j) {
        // The string-pool header gives count at 8, flags at 16 and stringsStart at 20; the offset
        // array follows the header.
        int header = b.getShort(pool + 2) & 0xffff, count = b.getInt(pool + 8), flags = b.getInt(pool + 16), start = pool + b.getInt(pool + 20);
        // A pool too short to hold both indices is left unchanged.
        if (i >= count || j >= count) return;
        boolean utf8 = (flags & 0x100) != 0;
        int a = start + b.getInt(pool + header + 4 * i), c = start + b.getInt(pool + header + 4 * j);
        // UTF-8 pool strings start with two one-byte lengths, so the text is at +2 and is 4 bytes
        // long. UTF-16 starts with one two-byte length, and its 4 chars take 8 bytes.
        int skip = 2, len = utf8 ? 4 : 8; // "anim" and "attr": one-unit lengths, 4 chars each
        String x = utf8 ? poolString(b, a + skip, len) : "", y = utf8 ? poolString(b, c + skip, len) : "";
        // Checked only for UTF-8 pools. If the app has no anim or no attr resources, type ids 1
        // and 4 hold other types and the build stops here.
        if (utf8 && !(Set.of(x, y).equals(Set.of("anim", "attr")) && b.get(a) == 4 && b.get(c) == 4))
            throw new IllegalStateException("type ids " + (i + 1) + "/" + (j + 1) + " are " + x + "/" + y + ", not attr/anim: the res need an anim and an attr pinned by R.java");
        // Equal lengths keep every offset valid, so the bytes are exchanged in place.
        for (int k = 0; k < len; k++) {
            byte t = b.get(a + skip + k);
            b.put(a + skip + k, b.get(c + skip + k));
            b.put(c + skip + k, t);
        }
    }

    static String poolString(ByteBuffer b, int pos, int len) {
        byte[] bytes = new byte[len];
        for (int k = 0; k < len; k++) bytes[k] = b.get(pos + k);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    static void rewriteXml(ByteBuffer b) {
        // Walks the chunks after the XML file header.
        int pos = b.getShort(2) & 0xffff, end = b.getInt(4);
        while (pos < end) {
            int type = b.getShort(pos) & 0xffff, header = b.getShort(pos + 2) & 0xffff, size = b.getInt(pos + 4);
            // The resource-map chunk (0x0180) is an array of attribute ids, one per attribute
            // name; each is swapped.
            if (type == 0x0180) for (int p = pos + header; p < pos + size; p += 4) swapAt(b, p);
            else if (type == 0x0102) {
                // A start-element chunk (0x0102) gives attributeStart at +8, attributeSize at +10
                // and attributeCount at +12 in its extension. Each attribute's typed value sits 12
                // bytes in, after its namespace, name and raw-value indices.
                int ext = pos + header, start = b.getShort(ext + 8) & 0xffff, asize = b.getShort(ext + 10) & 0xffff, n = b.getShort(ext + 12) & 0xffff;
                for (int k = 0; k < n; k++) value(b, ext + start + k * asize + 12);
            } else if (type == 0x0104) value(b, pos + header + 4);
            pos += size;
        }
    }

    /** Swaps the type ids in R.txt too; returns "type name" -> value text. */
    static Map<String, String> rewriteRTxt(Path rtxt) throws IOException {
        Map<String, String> symbols = new LinkedHashMap<>();
        List<String> lines = new ArrayList<>();
        // Every 8-digit hex value on a line is swapped, including the entries of int[] styleable
        // arrays.
        Pattern hex = Pattern.compile("0x([0-9a-f]{8})");
        for (String line : Files.readAllLines(rtxt)) {
            Matcher m = hex.matcher(line);
            StringBuilder sb = new StringBuilder();
            while (m.find()) m.appendReplacement(sb, String.format("0x%08x", swap((int) Long.parseLong(m.group(1), 16))));
            m.appendTail(sb);
            String l = sb.toString();
            lines.add(l);
            String[] parts = l.split(" ", 4);
            // Lines split into kind, type, name and value. symbols maps "attr foo" to "int
            // 0x7f040002"; an array line keeps its braced value.
            if (parts.length == 4) symbols.put(parts[1] + " " + parts[2], parts[0] + " " + parts[3]);
        }
        // R.txt is overwritten with the swapped ids.
        Files.write(rtxt, lines);
        return symbols;
    }

    static void libraryR(List<Path> aars, Map<String, String> rtxt) throws IOException {
        Set<String> skip = new HashSet<>(Set.of(APP_PACKAGE));
        // Packages of the checked-in R classes are skipped, so no generated R.java duplicates
        // them.
        for (String r : CHECKED_IN_R) skip.add(r.replace("src/main/java/", "").replace("/R.java", "").replace('/', '.'));
        Map<String, Set<String>> packages = new TreeMap<>();
        for (Path aar : aars) {
            Path r = aar.resolve("R.txt"), mf = aar.resolve("AndroidManifest.xml");
            // Needs a non-empty R.txt and a manifest to take the package from.
            if (!Files.exists(r) || Files.size(r) == 0 || !Files.exists(mf)) continue;
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(mf));
            if (!m.find() || skip.contains(m.group(1))) continue;
            for (String line : Files.readAllLines(r)) {
                String[] p = line.split(" ", 4);
                // Only type and name come from the library's R.txt; the values come from the app's
                // R.txt, so library R classes get the final linked ids.
                if (p.length == 4) packages.computeIfAbsent(m.group(1), k -> new TreeSet<>()).add(p[1] + " " + p[2]);
            }
        }
        Path gen = target.resolve("generated-sources/aapt");
        // Cleared first, so a package no longer present leaves no R.java behind.
        deleteTree(gen);
        for (Map.Entry<String, Set<String>> p : packages.entrySet()) {
            Map<String, StringBuilder> classes = new TreeMap<>();
            for (String sym : p.getValue()) {
                String v = rtxt.get(sym);
                if (v == null) continue; // listed by the library, no longer in its resources
                String[] tn = sym.split(" "), kv = v.split(" ", 2);
                // An int[] value such as "{ 0x7f040001,0x7f040002 }" loses its braces and is
                // re-wrapped with single spaces inside.
                String value = kv[0].equals("int[]") ? "{ " + kv[1].replaceAll("[{}]", "").trim() + " }" : kv[1];
                classes.computeIfAbsent(tn[0], k -> new StringBuilder())
                        .append("        public static ").append(kv[0]).append(' ').append(tn[1]).append(" = ").append(value).append(";\n");
            }
            StringBuilder src = new StringBuilder("package " + p.getKey() + ";\n\npublic final class R {\n");
            for (Map.Entry<String, StringBuilder> c : classes.entrySet())
                src.append("    public static final class ").append(c.getKey()).append(" {\n").append(c.getValue()).append("    }\n");
            // One R.java per package, with nested classes in sorted type order.
            Path out = gen.resolve(p.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, src.append("}\n").toString());
        }
        System.out.println("[android-resources] library R classes: " + packages.size());
    }

    // ---- helpers ------------------------------------------------------------------------------------------------

    static void aapt(List<String> cmd) throws Exception { run(cmd); }

    static String run(List<String> cmd) throws Exception {
        // stderr is merged into stdout, and everything is read before waitFor so a full pipe
        // cannot block the process.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) {
            System.out.println(out);
            // The full output is printed, but the message names only the first four words of the
            // command.
            throw new IllegalStateException("failed: " + String.join(" ", cmd.subList(0, Math.min(4, cmd.size()))));
        }
        return out;
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order deletes children before their parent directory.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
