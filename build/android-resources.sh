#!/bin/bash
# Unpacks the AARs that Maven copied to target/aar-files (classes into target/classes,
# res/ for aapt), then runs Debian's aapt over src/main/res and the AARs' res/ to write
# R.java for the app and every library package that has resources, and the resource APK
# (with src/main/assets) that Robolectric reads.  Called by pom.xml (generate-sources).
set -euo pipefail
target=$1 aapt=$2 framework=$3
aars=$target/aars
mkdir -p "$aars" "$target/aar-classes" "$target/classes" "$target/generated-sources/r" src/main/res src/main/assets
res="-S src/main/res" pkgs=""
for f in "$target"/aar-files/*.aar; do
    d=$aars/$(basename "$f" .aar)
    if [ ! -d "$d" ]; then
        mkdir -p "$d"
        unzip -qo "$f" classes.jar 'res/*' AndroidManifest.xml R.txt -d "$d" 2>/dev/null || true
        [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$target/aar-classes"
    fi
    [ -d "$d/res" ] && res="$res -S $d/res"
    if [ -s "$d/R.txt" ]; then
        pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
    fi
done
cp -rn "$target/aar-classes/." "$target/classes/"
assets="-A src/main/assets"
[ -d "$target/generated-assets" ] && assets="$assets -A $target/generated-assets"
"$aapt" package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -I "$framework" $res $assets \
    -J "$target/generated-sources/r" --extra-packages "${pkgs#:}" \
    --ignore-assets '!.svn:!.git:!.ds_store:!*.scc:.*:<dir>_*:!CVS:!thumbs.db:!picasa.ini:!*~:*.pdf' \
    -F "$target/resources.ap_"
# aapt refuses non-ASCII asset names, and the books are named by their Tibetan titles: jar adds the PDFs
shopt -s nullglob; pdfs=(src/main/assets/*.pdf); apk=$(cd "$target" && pwd)/resources.ap_
if [ ${#pdfs[@]} -gt 0 ]; then (cd src/main && jar --update --no-manifest --file "$apk" "${pdfs[@]#src/main/}"); fi
