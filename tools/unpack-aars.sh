#!/usr/bin/env bash
# Run by the aar module: each AAR in target/aar-packages is unpacked into target/aars/<name>/ (its res/ and
# manifest, for aapt) and its classes.jar into target/classes, so that the module's jar carries them.
set -euo pipefail
cd target
rm -rf aars && mkdir -p aars classes
for f in aar-packages/*.aar; do
  name=$(basename "$f" .aar)
  mkdir -p "aars/$name"
  (cd "aars/$name" && jar xf "../../$f")
  if [ -f "aars/$name/classes.jar" ]; then
    (cd classes && jar xf "../aars/$name/classes.jar" && rm -rf META-INF)
  fi
done
