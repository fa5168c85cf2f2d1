#!/usr/bin/env bash
# Run by each Android module at generate-sources (working directory: the module):
# Debian's aapt makes R (target/generated-sources/r) and the module's resource APK (target/<module>.apk)
# from src/main/AndroidManifest.xml, src/main/res, src/main/assets and the res/ of the AARs that the
# aar module unpacked.
set -euo pipefail
module="$1"
root="$(cd "$(dirname "$0")/.." && pwd)"
args=(-S src/main/res)
extra=()
for d in "$root"/aar/target/aars/*/; do
  if [ -d "$d/res" ] && [ -n "$(find "$d/res" -type f -print -quit)" ]; then
    args+=(-S "$d/res")
    extra+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
  fi
done
[ -d src/main/assets ] && args+=(-A src/main/assets)
mkdir -p target/generated-sources/r
aapt package -f -m -M src/main/AndroidManifest.xml "${args[@]}" --auto-add-overlay \
  --extra-packages "$(IFS=:; echo "${extra[*]}")" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J target/generated-sources/r -F "target/$module.apk"
