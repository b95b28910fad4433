#!/bin/bash
# Unpacks the AARs Maven resolved (classes into target/classes, res/ for aapt), then runs
# Debian's aapt: R for the app and the packages that read it, and the .ap_ Robolectric loads.
# Usage: resources.sh <target dir> <aar>...
set -e
cd "$(dirname "$0")/.."
target=$1; shift
mkdir -p "$target/aar" "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"
res_args=(-S src/main/res)
packages=com.aldano.library:androidx.media
for aar in "$@"; do
    dir=$target/aar/$(basename "$aar" .aar)
    if [ ! -d "$dir" ]; then
        unzip -qo "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes" -x 'META-INF/*'
        done
        if [ -d "$dir/res" ]; then
            # Debian's aapt knows neither <id name=".."/> in values nor android:lStar (API 31)
            find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i \
                -e 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' \
                -e '/<attr name="android:lStar"\s*\/>/d' {} +
        fi
    fi
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$package" ] && packages=$packages:$package
done
aapt package -f -m --auto-add-overlay --extra-packages "$packages" \
    -M src/main/AndroidManifest.xml "${res_args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"
# core reads ColorStateListItem_android_lStar; it is the same index as ColorStateListItem_lStar
for r in $(grep -rl 'int ColorStateListItem_lStar' "$target/generated-sources/r"); do
    grep -q ColorStateListItem_android_lStar "$r" || sed -i \
        's/\(public static \(final \)\?int ColorStateListItem_lStar\s*=\s*\([0-9]*\);\)/\1\n        public static final int ColorStateListItem_android_lStar = \3;/' "$r"
done
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$(cd "$target" && pwd)/resources.ap_
android_custom_package=com.video.lizhi
PROPS
