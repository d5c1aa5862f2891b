#!/usr/bin/env python3
"""Android build step run by Maven (exec-maven-plugin, phase generate-sources) after
maven-dependency-plugin copied every AAR into target/aar/{main,test}/.

0. Unzips each copied .aar (target/aar/{main,test}/*.aar) into target/aar/{main,test}/<name>/.
1. Extracts each AAR's classes.jar (and libs/*.jar) into target/classes (test AARs:
   target/test-classes), so kotlinc, javac and surefire see them.
2. Compiles the app's res/ and manifest together with the res/ of every AAR with Debian's aapt
   (-I framework-res.apk, API 29) into target/android/resources.apk and the app's R.java + R.txt;
   then writes each AAR's R.java (package from its manifest) holding the symbols of the AAR's own
   R.txt with the final ids of the app's R.txt, so library R classes match the apk Robolectric loads.
3. Writes com/android/tools/test_config.properties (read by Robolectric from the test class path).

Usage: python3 tools/android-res.py <R package> <application id>
"""
import re, shutil, subprocess, sys, zipfile
from pathlib import Path

PKG = sys.argv[1]
APP_ID = sys.argv[2]  # application id (package name at run time)
BASE = Path(__file__).resolve().parent.parent
T = BASE / "target"
AAR = T / "aar"
OUT = T / "android"
GEN = T / "generated-sources" / "android-r"
CONFIG = T / "generated-test-resources" / "android" / "com" / "android" / "tools" / "test_config.properties"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
ANDROID_NS = "http://schemas.android.com/apk/res/android"

# Attributes and resources that API 29's framework-res.apk (and so Debian's aapt) does not know.
NEWER_ANDROID_ATTRS = {"lStar"}


def aars(scope):
    return sorted(p for p in (AAR / scope).glob("*") if p.is_dir())


def unzip_aars():
    for scope in ("main", "test"):
        for f in sorted((AAR / scope).glob("*.aar")):
            d = f.with_suffix("")
            if not d.is_dir() or d.stat().st_mtime < f.stat().st_mtime:
                with zipfile.ZipFile(f) as z:
                    z.extractall(d)


def extract_classes():
    stamp = OUT / "classes.stamp"
    listing = "\n".join(str(p) for s in ("main", "test") for p in aars(s))
    if stamp.exists() and stamp.read_text() == listing:
        return
    for scope, dest in (("main", T / "classes"), ("test", T / "test-classes")):
        dest.mkdir(parents=True, exist_ok=True)
        for d in aars(scope):
            for jar in [d / "classes.jar", *sorted((d / "libs").glob("*.jar"))]:
                if not jar.exists():
                    continue
                with zipfile.ZipFile(jar) as z:
                    for n in z.namelist():
                        if n.endswith("/") or n in ("META-INF/MANIFEST.MF", "module-info.class") \
                                or n.startswith("META-INF/versions/"):
                            continue
                        z.extract(n, dest)
    stamp.write_text(listing)


def manifest_package(manifest):
    m = re.search(r'<manifest[^>]*?\bpackage\s*=\s*"([^"]+)"', manifest.read_text(encoding="utf-8"), re.S)
    return m.group(1) if m else None


def clean_res(src, dst):
    """Copy an AAR's res/ rewriting what aapt 10 rejects: aapt2-only <id name=".."/> tags and
    attributes newer than API 29."""
    shutil.copytree(src, dst)
    for d in list(dst.iterdir()):  # folders for APIs newer than framework-res.apk (29) name unknown resources
        v = re.search(r"-v(\d+)$", d.name)
        if v and int(v.group(1)) > 29:
            shutil.rmtree(d)
    attrs = "|".join(NEWER_ANDROID_ATTRS)
    macros = {}  # aapt2-only <macro> values, inlined where they are referenced
    for f in dst.rglob("*.xml"):
        macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', f.read_text(encoding="utf-8")))
    for f in dst.rglob("*.xml"):
        text = f.read_text(encoding="utf-8")
        new = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
        for _ in range(5):
            new = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), new)
        new = re.sub(r'<attr format="[^"]*" name="android:', '<attr name="android:', new)
        new = re.sub(r'<dimen name="([^"]+)">(\d+)%</dimen>',  # aapt 10 refuses fractions as dimens
                     lambda m: f'<item name="{m.group(1)}" type="dimen" format="float">{int(m.group(2)) / 100}</item>', new)
        if f.parent.name.startswith("layout"):  # aapt 10 wants ids defined before a plain @id use
            new = new.replace('="@id/', '="@+id/')
        if new != text:
            f.write_text(new, encoding="utf-8")
        text = f.read_text(encoding="utf-8")
        new = re.sub(r'<id name="([^"]+)"\s*(?:/>|></id>)', r'<item type="id" name="\1"/>', text)
        new = re.sub(rf'\s*<attr name="android:(?:{attrs})"\s*/>', "", new)
        new = re.sub(rf'\s*<item name="android:(?:{attrs})">[^<]*</item>', "", new)
        new = re.sub(rf'\s+android:(?:{attrs})="[^"]*"', "", new)
        if new != text:
            f.write_text(new, encoding="utf-8")


def read_symbols(path):
    """R.txt lines: 'int <type> <name> <value>' or 'int[] styleable <name> { ... }'."""
    syms = {}
    for line in path.read_text(encoding="utf-8").splitlines():
        parts = line.split(" ", 3)
        if len(parts) == 4:
            syms[(parts[1], parts[2])] = (parts[0], parts[3])
    return syms


def write_library_r(pkg, rtxts, final):
    by_type = {}
    for (typ, name) in {k for rtxt in rtxts for k in read_symbols(rtxt)}:
        if (typ, name) in final:
            by_type.setdefault(typ, {})[name] = final[(typ, name)]
        else:  # e.g. styleable X_android_lStar, dropped for aapt: alias the library's own X_lStar
            for attr in NEWER_ANDROID_ATTRS:
                alias = name.replace(f"_android_{attr}", f"_{attr}")
                if name.endswith(f"_android_{attr}") and (typ, alias) in final:
                    by_type.setdefault(typ, {})[name] = final[(typ, alias)]
    path = GEN / pkg.replace(".", "/") / "R.java"
    path.parent.mkdir(parents=True, exist_ok=True)
    out = [f"package {pkg};", "", "public final class R {"]
    for typ in sorted(by_type):
        out.append(f"  public static final class {typ} {{")
        for name, (kind, value) in sorted(by_type[typ].items()):
            out.append(f"    public static final {kind} {name} = {value};")
        out.append("  }")
    out.append("}")
    path.write_text("\n".join(out) + "\n", encoding="utf-8")


def merged_manifest():
    """The app manifest plus the <activity> elements of AAR manifests (e.g. ui-test-manifest's
    ComponentActivity), so Robolectric's package manager can resolve them."""
    app = (BASE / "src" / "main" / "AndroidManifest.xml").read_text(encoding="utf-8")
    names = set(re.findall(r'<activity[^>]*?android:name="([^"]+)"', app, re.S))
    extra = []
    for d in aars("main") + aars("test"):
        mf = d / "AndroidManifest.xml"
        if not mf.exists():
            continue
        for block in re.findall(r"<activity\b[^>]*?/>|<activity\b[^>]*?[^/]>.*?</activity>", mf.read_text(encoding="utf-8"), re.S):
            name = re.search(r'android:name="([^"]+)"', block).group(1)
            if name not in names and "${" not in block:
                names.add(name)
                extra.append("        " + block)
    if extra:
        app = app.replace("</application>", "\n".join(extra) + "\n    </application>", 1)
    out = OUT / "AndroidManifest.xml"
    out.write_text(app, encoding="utf-8")
    return out


def build_resources():
    if OUT.joinpath("res").exists():
        shutil.rmtree(OUT / "res")
    if GEN.exists():
        shutil.rmtree(GEN)
    GEN.mkdir(parents=True)
    res_dirs, libs = [], []
    for d in aars("main") + aars("test"):
        pkg = manifest_package(d / "AndroidManifest.xml") if (d / "AndroidManifest.xml").exists() else None
        if pkg and pkg != PKG and (d / "R.txt").exists():
            libs.append((d, pkg))
        if (d / "res").is_dir() and any((d / "res").rglob("*.*")):
            dst = OUT / "res" / d.name
            clean_res(d / "res", dst)
            res_dirs.append(dst)
    manifest = merged_manifest()
    apk = OUT / "resources.apk"
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", str(manifest), "-I", FRAMEWORK, "--custom-package", PKG, "--extra-packages", "app",
           "--rename-manifest-package", APP_ID,
           "--min-sdk-version", "24", "--target-sdk-version", "35",
           "-J", str(GEN), "-F", str(apk), "--output-text-symbols", str(OUT)]
    app_res = BASE / "src" / "main" / "res"
    if app_res.is_dir():
        cmd += ["-S", str(app_res)]
    for r in res_dirs:  # first -S wins: the app's own resources override the libraries'
        cmd += ["-S", str(r)]
    assets = BASE / "src" / "main" / "assets"
    if assets.is_dir():
        cmd += ["-A", str(assets)]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.exit("aapt failed:\n" + r.stderr[-6000:])
    final = read_symbols(OUT / "R.txt")
    for pkg in sorted({p for _, p in libs}):  # several AARs may share one package
        write_library_r(pkg, [d / "R.txt" for d, p in libs if p == pkg], final)
    CONFIG.parent.mkdir(parents=True, exist_ok=True)
    CONFIG.write_text(
        f"android_resource_apk={apk}\n"
        f"android_merged_manifest={manifest}\n"
        f"android_custom_package={PKG}\n")
    print(f"android-res: {len(res_dirs)} AAR res folders, R for {PKG} + {len(set(p for _, p in libs))} library packages -> {apk}")


if __name__ == "__main__":
    OUT.mkdir(parents=True, exist_ok=True)
    unzip_aars()
    extract_classes()
    build_resources()
