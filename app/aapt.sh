#!/usr/bin/env bash
# Compiles the app's and every AAR's resources with Debian's aapt (v0.2, Android 10) into a resources APK and
# R.java files: com.nornetor.alcon.R, the content library's com.evtelix.content.R and, for every AAR whose R.txt is
# non-empty, that library's R (--extra-packages): same ids, all resources.
# usage: aapt.sh <source root holding AndroidManifest.xml and res/> <build dir> <exploded-AAR dir>
set -euo pipefail
BASE=$1; OUT=$2; AAR=$3
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
GEN=$OUT/generated-sources/r
rm -rf "$GEN"; mkdir -p "$GEN"
args=()
[ -d "$BASE/res" ] && args+=(-S "$BASE/res")      # first -S wins: app before libraries
pkgs=(com.evtelix.content)
# aapt 1 can't read two things that aapt2-era AAR values use; rewrite them in the (unpacked, scratch) copies:
#  <id name="x"/>                    -> <item type="id" name="x"/>
#  <attr format="f" name="android:y"/> -> <attr name="android:y"/>  (a format on a framework attr = redefinition)
normalize() {
  find "$1" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -E -i \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g'
  #  <dimen name="x">30%</dimen> (aapt 1: "Fraction types not allowed") -> <item type="dimen" format="fraction">
  find "$1" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -E -i \
    -e 's#<dimen name="([^"]*)">([-0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g'
  #  folders for API levels above framework-res 10 (29) reference framework resources it lacks: drop them
  find "$1" -mindepth 1 -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[0-9]|[4-9][0-9])' -exec rm -rf {} +
  #  <macro name="m">v</macro> (aapt2 macros, Material >= 1.8): expand "@macro/m" to v everywhere, drop the definitions
  local defs; defs=$(grep -rhoE '<macro name="[^"]+">[^<]*</macro>' "$1"/values*/ 2>/dev/null || true)
  if [ -n "$defs" ]; then
    local script; script=$(printf '%s\n' "$defs" | sed -E -e 's/[&\\]/\\&/g' \
      -e 's%<macro name="([^"]+)">([^<]*)</macro>%s|@macro/\1"|\2"|g;s|@macro/\1<|\2<|g%')
    for _ in 1 2 3; do find "$1" -name '*.xml' -print0 | xargs -0 -r sed -E -i -e "$script"; done
    find "$1" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -E -i -e 's#<macro name="[^"]+">[^<]*</macro>##g'
  fi
  #  forward references "@id/x" in layouts etc. (aapt2 allows them, aapt 1 wants "@+id/x")
  find "$1" -name '*.xml' -not -path '*/values*' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
}
for d in "$AAR"/*/res; do if [ -d "$d" ]; then normalize "$d"; fi; done
# framework attributes that framework-res 10 lacks (android:lStar, API 31) can't be referenced by aapt 1:
# drop them from the AARs' declare-styleables; R fields for them are aliased after aapt (see below)
aapt dump resources "$FW" | sed -n 's#.*spec resource 0x0101[0-9a-f]* android:attr/\([A-Za-z0-9_]*\):.*#\1#p' | sort -u > "$OUT/framework-attrs.txt"
unknown=$(grep -rhoE '<attr name="android:[A-Za-z0-9_]+"' "$AAR"/*/res/values*/ 2>/dev/null \
  | sed -E 's/.*android:([A-Za-z0-9_]+)"/\1/' | sort -u | comm -23 - "$OUT/framework-attrs.txt" | paste -sd'|' || true)
if [ -n "$unknown" ]; then
  echo "dropping framework attrs unknown to framework-res: $unknown"
  find "$AAR" -path '*/res/values*' -name '*.xml' -print0 | xargs -0 -r sed -E -i "s#<attr name=\"android:($unknown)\"[[:space:]]*/>##g"
fi
for d in "$AAR"/*/; do
  d=${d%/}
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then args+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
[ -d "$BASE/assets" ] && args+=(-A "$BASE/assets")
extra=$(IFS=:; echo "${pkgs[*]}")
set -x
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/AndroidManifest.xml" \
  -I "$FW" \
  "${args[@]}" \
  --extra-packages "$extra" \
  -J "$GEN" \
  --output-text-symbols "$OUT" \
  -F "$OUT/resources.ap_"
set +x
# library code reads R.styleable.<S>_android_<attr> for the dropped attrs: alias each to <S>_<attr> (same name, app namespace)
if [ -n "$unknown" ]; then
  find "$GEN" -name R.java -print0 | xargs -0 -r sed -E -i \
    "s#^([[:space:]]*)public static (final )?int ([A-Za-z0-9_]+)_($unknown)[[:space:]]*=[[:space:]]*([0-9]+);#&\n\1public static \2int \3_android_\4 = \5;#"
fi
