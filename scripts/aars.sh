#!/usr/bin/env bash
# Puts each AAR that Maven copied into target/aars on the class path (its classes.jar and libs/*.jar
# unpacked into target/classes; an apklib brings sources instead) and runs aapt over the app's and
# the AARs' resources, making R for the app's package and for each AAR's package, and the resource
# package Robolectric reads.
set -euo pipefail
t=target
rm -rf "$t/aar-x" "$t/generated-sources/r"
mkdir -p "$t/aar-x" "$t/classes" "$t/generated-sources/r" src/main/res
res=(-S src/main/res)
pkgs=()
for aar in "$t"/aars/*.aar "$t"/aars/*.apklib; do
    name=$(basename "${aar%.*}")
    dir="$t/aar-x/$name"
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && { unzip -qq -o "$jar" -d "$t/classes" -x 'META-INF/*' 2>/dev/null || { rc=$?; [ $rc -eq 1 ] || [ $rc -eq 11 ]; }; }
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res+=(-S "$dir/res")
    fi
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    [ -n "$pkg" ] && pkgs+=("$pkg")
done
# PullToRefresh comes as an apklib (sources and res; its src is a compile source root). Its WebView
# views call android.util.FloatMath, gone since API 23, and nothing uses them: left out.
rm -f "$t"/aar-x/com.github.chrisbanes.pulltorefresh.library/src/com/handmark/pulltorefresh/library/{PullToRefreshWebView,extras/PullToRefreshWebView2}.java
# The project's woven uk.co.senab.photoview.log.LoggerDefault takes the place of photoview's own.
rm -f "$t"/classes/uk/co/senab/photoview/log/LoggerDefault*.class
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    "${res[@]}" --extra-packages "$extra" \
    -J "$t/generated-sources/r" -F "$t/app.ap_"
