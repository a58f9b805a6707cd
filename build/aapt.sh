#!/usr/bin/env bash
# Run by Maven at generate-sources: unpacks the AARs' classes and resources, then builds R and the
# resource package with Debian's aapt, and writes Robolectric's test_config.properties.
set -euo pipefail
out=$1
top=$(cd "$(dirname "$0")/.." && pwd)
fw=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$out/classes" "$out/test-classes/com/android/tools" "$out/aar-res" "$out/generated-sources/r"

unpack() { # aar, class folder
    local aar=$1 dest=$2 name
    name=$(basename "$aar" .aar)
    [ -e "$out/aar-res/$name.done" ] && return 0
    local tmp="$out/aar-res/$name"
    rm -rf "$tmp"; mkdir -p "$tmp"
    unzip -qo "$aar" -d "$tmp"
    for jar in "$tmp/classes.jar" "$tmp"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d "$dest"; fi
    done
    if [ -d "$tmp/res" ]; then
        grep -rl '<id name=' "$tmp/res" 2>/dev/null | xargs -r sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' || true
    fi
    touch "$out/aar-res/$name.done"
}

for aar in "$out"/aar/main/*.aar; do unpack "$aar" "$out/classes"; done
for aar in "$out"/aar/all/*.aar; do
    [ -e "$out/aar/main/$(basename "$aar")" ] || unpack "$aar" "$out/test-classes"
done

res=(); pkgs=()
for aar in "$out"/aar/main/*.aar; do
    dir="$out/aar-res/$(basename "$aar" .aar)"
    [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] || continue
    res+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
extra=$(IFS=:; echo "${pkgs[*]}")
rm -f "$out/resources.ap_"
aapt package -f -m --auto-add-overlay \
    -J "$out/generated-sources/r" \
    -M "$top/src/main/AndroidManifest.xml" \
    -S "$top/src/main/res" "${res[@]}" \
    --extra-packages "$extra" \
    -I "$fw" -F "$out/resources.ap_" 2>&1 | grep -v 'nothing matches overlay file' || true
[ -s "$out/resources.ap_" ] || { echo "aapt failed" >&2; exit 1; }

cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$out/resources.ap_
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_custom_package=com.braviza.haifit
PROPS
