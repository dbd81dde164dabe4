#!/usr/bin/env bash
# Runs in generate-sources (pom.xml). Unpacks each AAR that Maven copied to target/aar: its
# classes.jar onto the class path (androidx.test's monitor onto the test one), its res/ for aapt.
# Then Debian's aapt makes R.java for the app, its four modules and every AAR with resources,
# and the resource package that Robolectric loads (test_config.properties).
set -euo pipefail
cd "$(dirname "$0")/.."
t=$PWD/target
res=(-S src/main/res)
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
pkgs=com.ixderen.module.lib:com.zennolio.usee.module_common:com.zennolio.usee.module_work:com.zennolio.usee.module_agora
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"
for aar in "$t"/aar/*.aar; do
  d=${aar%.aar}
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && (cd "$d" && jar xf "$aar")
    case $(basename "$d") in *.monitor-*|*.espresso-*) out=$t/test-classes ;; *) out=$t/classes ;; esac
    [ -f "$d/classes.jar" ] && (cd "$out" && jar xf "$d/classes.jar" && rm -rf META-INF)
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    pkgs+=:$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  fi
done
aapt package -f -m --auto-add-overlay -J "$t/generated-sources/r" -M src/main/AndroidManifest.xml \
  "${res[@]}" "${assets[@]}" --extra-packages "$pkgs" -I /usr/share/android-framework-res/framework-res.apk \
  -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.zennolio.miliao
PROPS
