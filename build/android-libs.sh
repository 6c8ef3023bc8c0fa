#!/usr/bin/env bash
# Unpacks the aar and apklib libraries that Maven copied to target/libs, puts their classes on
# the class path (target/classes) and runs aapt once over the app and every library, which
# writes the R classes to target/generated-sources/r and the resources to target/resources.ap_.
set -euo pipefail
target="$1"
base="$(cd "$(dirname "$0")/.." && pwd)"
libs="$target/libs"
mkdir -p "$target/classes" "$target/generated-sources/r"
packages=()
resdirs=()
for lib in "$libs"/*.aar "$libs"/*.apklib; do
    [ -e "$lib" ] || continue
    name="$(basename "$lib")"
    name="${name%.*}"
    case "$lib" in *.apklib) name=pulltorefresh ;; esac
    dir="$libs/$name"
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -qo "$lib" -d "$dir"
        if [ -f "$dir/classes.jar" ]; then
            (cd "$target/classes" && unzip -qo "$dir/classes.jar")
        fi
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        resdirs+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
extra="$(IFS=:; echo "${packages[*]}")"
aapt package -f -m --auto-add-overlay --extra-packages "$extra" \
    -J "$target/generated-sources/r" \
    -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${resdirs[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -F "$target/resources.ap_"
