#!/usr/bin/env python3
"""The Android part of the build, run by Maven in generate-sources from the project root.

1. Unpacks each AAR that dependency:copy-dependencies put in target/aar/{main,test}: its classes.jar and
   libs/*.jar go to target/classes (test-only AARs to target/test-classes), its res/ to target/aar-res/<aar>.
2. Rewrites each res dir (the AARs' and the app's) into a copy that Debian's aapt (v1) accepts.
3. Runs aapt: R.java of com.gardatec.provider (final ints), R.txt and target/android/resources.ap_.
4. Writes one R.java per library package, holding only the symbols of that package's own R.txt, with the app's values.
5. Writes com/android/tools/test_config.properties for Robolectric into target/test-classes.
Each step is skipped when its inputs are older than its outputs.
Usage: android_resources.py <android jar for aapt -I>
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

PACKAGE = "com.gardatec.provider"
T = "target"
MANIFEST = "src/main/AndroidManifest.xml"
APP_RES = "src/main/res"
AAR_RES = T + "/aar-res"
APP_RES_COPY = T + "/app-res"
R_DIR = T + "/generated-sources/r"
OUT = T + "/android"
APK = OUT + "/resources.ap_"


def newest(*paths):
    """Newest mtime of the given files and of every file under the given dirs (0 if none)."""
    times = [0.0]
    for p in paths:
        if os.path.isfile(p):
            times.append(os.path.getmtime(p))
        for root, dirs, files in os.walk(p):
            times.append(os.path.getmtime(root))
            times += [os.path.getmtime(os.path.join(root, f)) for f in files]
    return max(times)


def mtime(path):
    return os.path.getmtime(path) if os.path.exists(path) else -1


def rewrite_res(src, dst):
    """Copies res dir src to dst, rewriting what aapt v1 refuses."""
    shutil.rmtree(dst, ignore_errors=True)
    shutil.copytree(src, dst)
    # <macro name="m">value</macro> (values only): expand @macro/m everywhere, then drop the macros.
    macros = {}
    xmls = glob.glob(dst + "/*/*.xml")
    for f in glob.glob(dst + "/values*/*.xml"):
        text = open(f, encoding="utf-8").read()
        for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text):
            macros[name] = value.strip()
    for f in xmls:
        text = orig = open(f, encoding="utf-8").read()
        folder = os.path.basename(os.path.dirname(f))
        if macros:
            text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
            for _ in range(3):  # a macro may name another macro
                text = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros[m.group(1)], text)
        if folder.startswith("values"):
            text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            text = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', text)
            text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" name="\1" format="fraction">\2</item>', text)
            text = re.sub(r'<declare-styleable\b.*?</declare-styleable>', fix_styleable, text, flags=re.S)
        elif folder.startswith("layout"):
            text = re.sub(r'"@id/', '"@+id/', text)
        if text != orig:
            open(f, "w", encoding="utf-8").write(text)


def fix_styleable(match):
    """aapt v1 refuses a format on an android: attr inside a declare-styleable (the framework defines it)."""
    return re.sub(r'<attr\b[^>]*\bname="android:[^"]+"[^>]*>',
                  lambda m: re.sub(r'\s+format="[^"]*"', "", m.group(0)), match.group(0))


def unpack_aars():
    """Step 1; returns [(aar name, package, R.txt path or None, res copy or None)] of the main AARs."""
    libs = []
    for kind, classes in (("main", T + "/classes"), ("test", T + "/test-classes")):
        for aar in sorted(glob.glob(T + "/aar/%s/*.aar" % kind)):
            name = os.path.basename(aar)[:-4]
            unpacked = T + "/aar-unpacked/" + name
            if mtime(unpacked + "/.done") < mtime(aar):
                shutil.rmtree(unpacked, ignore_errors=True)
                with zipfile.ZipFile(aar) as z:
                    z.extractall(unpacked)
                for jar in [unpacked + "/classes.jar"] + sorted(glob.glob(unpacked + "/libs/*.jar")):
                    if os.path.exists(jar):
                        with zipfile.ZipFile(jar) as z:
                            z.extractall(classes)
                if os.path.isdir(unpacked + "/res"):
                    rewrite_res(unpacked + "/res", AAR_RES + "/" + name)
                open(unpacked + "/.done", "w").close()
            if kind == "main":
                manifest = open(unpacked + "/AndroidManifest.xml", encoding="utf-8").read()
                package = re.search(r'package="([^"]+)"', manifest).group(1)
                rtxt = unpacked + "/R.txt"
                res = AAR_RES + "/" + name
                libs.append((name, package, rtxt if os.path.exists(rtxt) else None, res if os.path.isdir(res) else None))
    for classes in (T + "/classes", T + "/test-classes"):
        shutil.rmtree(classes + "/META-INF", ignore_errors=True)
        for f in glob.glob(classes + "/**/module-info.class", recursive=True):
            os.remove(f)
    return libs


def read_rtxt(path):
    """{(type, name): line} of an R.txt."""
    symbols = {}
    for line in open(path, encoding="utf-8"):
        parts = line.split(None, 3)
        if len(parts) == 4:
            symbols[(parts[1], parts[2])] = parts
    return symbols


def write_library_r(libs):
    """Step 4: one R.java per library package, its own symbols, the app's values."""
    app = read_rtxt(OUT + "/R.txt")
    by_package = {}
    for name, package, rtxt, res in libs:
        if rtxt and package != PACKAGE:
            by_package.setdefault(package, set()).update(read_rtxt(rtxt))
    for package, keys in sorted(by_package.items()):
        types = {}
        for key in sorted(keys):
            if key in app:
                types.setdefault(key[0], []).append(app[key])
        if not types:
            continue
        lines = ["package %s;" % package, "", "public final class R {"]
        for rtype in sorted(types):
            lines.append("  public static final class %s {" % rtype)
            for java_type, _, field, value in types[rtype]:
                lines.append("    public static final %s %s = %s;" % (java_type, field, value.strip()))
            lines.append("  }")
        lines.append("}")
        folder = R_DIR + "/" + package.replace(".", "/")
        os.makedirs(folder, exist_ok=True)
        open(folder + "/R.java", "w", encoding="utf-8").write("\n".join(lines) + "\n")


def main():
    android_jar = sys.argv[1]
    libs = unpack_aars()
    inputs = newest(MANIFEST, APP_RES, android_jar, T + "/aar", __file__)
    if mtime(APK) >= inputs and os.path.exists(T + "/test-classes/com/android/tools/test_config.properties"):
        print("android resources up to date")
        return
    if os.path.isdir(APP_RES):
        rewrite_res(APP_RES, APP_RES_COPY)
    shutil.rmtree(R_DIR, ignore_errors=True)
    os.makedirs(R_DIR)
    os.makedirs(OUT, exist_ok=True)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors", "-M", MANIFEST]
    if os.path.isdir(APP_RES):
        cmd += ["-S", APP_RES_COPY]  # the first -S wins
    for name, package, rtxt, res in libs:
        if res:
            cmd += ["-S", res]
    cmd += ["-I", android_jar, "-J", R_DIR, "--output-text-symbols", OUT, "-F", APK]
    if subprocess.call(cmd) != 0:
        if os.path.exists(APK):
            os.remove(APK)
        sys.exit("aapt failed")
    write_library_r(libs)
    config = T + "/test-classes/com/android/tools"
    os.makedirs(config, exist_ok=True)
    with open(config + "/test_config.properties", "w", encoding="utf-8") as f:
        f.write("android_merged_manifest=%s\n" % os.path.abspath(MANIFEST))
        f.write("android_resource_apk=%s\n" % os.path.abspath(APK))
        f.write("android_custom_package=%s\n" % PACKAGE)
    print("android resources: R and %s written" % APK)


if __name__ == "__main__":
    main()
