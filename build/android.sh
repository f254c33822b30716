#!/usr/bin/env bash
# Android steps that Maven has no plugin for: the AARs' classes onto the class path, the resources compiled by
# Debian's aapt 1 into the apk Robolectric loads, R classes for the app and each library, Robolectric's config.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
t=$base/target
fw=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/aar" "$t/generated-sources/aapt"
tr ':' '\n' < "$t/aars-main.txt" | grep . > "$t/aars-main.lst" || true
tr ':' '\n' < "$t/aars-all.txt" | grep . | grep -vxFf "$t/aars-main.lst" > "$t/aars-test.lst" || true

# 1. classes.jar (and libs/*.jar) of each AAR into the main or test class folder; res kept for aapt
unpack() { # $1 aar, $2 class folder
  local name; name=$(basename "$1" .aar); local d=$t/aar/$name
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && unzip -qo "$1" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$2" -x 'META-INF/*' 2>/dev/null || true; done
    if [ -d "$d/res" ]; then  # aapt 1 takes no <id> tag: write it as an item
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name=("[^"]*")[^/]*/>#<item type="id" name=\1/>#g' {} +
    fi
  fi
  echo "$d"
}
libres=()
while read -r a; do d=$(unpack "$a" "$t/classes"); [ -d "$d/res" ] && libres+=(-S "$d/res"); done < "$t/aars-main.lst"
while read -r a; do unpack "$a" "$t/test-classes" > /dev/null; done < "$t/aars-test.lst"

# 2. resources: the app's first, so that its values win over the libraries'
gen=$t/generated-sources/aapt/gen   # one folder below the source root: the committed R.java stays excluded
rm -rf "$gen" && mkdir -p "$gen"
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -I "$fw" \
  -S "$base/src/main/res" "${libres[@]}" -F "$t/resources.ap_" -J "$gen" --output-text-symbols "$t" \
  2>&1 | grep -v -e "ResourceType W" -e "libpng warning" >&2 || true
[ -f "$t/resources.ap_" ] || { echo "aapt failed" >&2; exit 1; }

# 3. each library's R: its own symbols (its R.txt) with the final ids from the app's R.txt
python3 - "$t" <<'PY'
import os, re, sys, glob
t = sys.argv[1]
final = {}
for line in open(os.path.join(t, 'R.txt')):
    p = line.split(None, 3)
    if len(p) == 4: final[(p[1], p[2])] = (p[0], p[3].strip())
done = set()
for rtxt in glob.glob(os.path.join(t, 'aar', '*', 'R.txt')):
    d = os.path.dirname(rtxt)
    m = re.search(r'package="([^"]+)"', open(os.path.join(d, 'AndroidManifest.xml')).read())
    if not m or m.group(1) in done or m.group(1) == 'com.valbetro.xqj': continue
    pkg = m.group(1); done.add(pkg)
    types = {}
    for line in open(rtxt):
        p = line.split(None, 3)
        if len(p) == 4 and (p[1], p[2]) in final:
            kind, val = final[(p[1], p[2])]
            types.setdefault(p[1], []).append('    public static %s %s = %s;' % (kind, p[2], val))
    out = ['package %s;' % pkg, 'public final class R {']
    for ty, lines in sorted(types.items()):
        out += ['  public static final class %s {' % ty] + lines + ['  }']
    out.append('}')
    f = os.path.join(t, 'generated-sources', 'aapt', 'gen', *pkg.split('.'), 'R.java')
    os.makedirs(os.path.dirname(f), exist_ok=True)
    open(f, 'w').write('\n'.join(out) + '\n')
PY

# 4. where Robolectric finds the manifest and the compiled resources
cat > "$t/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.valbetro.xqj
P
