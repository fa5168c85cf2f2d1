#!/usr/bin/env bash
# Run at generate-sources by each module with src/main/aidl (working directory: the module):
# Debian's aidl makes the binder interfaces' Java (target/generated-sources/aidl) from the .aidl files
# under src/main/aidl/com; src/main/aidl/gnss.aidl declares the Parcelable types that they carry.
set -euo pipefail
mkdir -p target/generated-sources/aidl
aidl --lang=java -p src/main/aidl/gnss.aidl -I src/main/aidl -o target/generated-sources/aidl \
  $(find src/main/aidl/com -name '*.aidl' | sort)
