#!/bin/sh
# Builds the stand-ins for the two native libraries (native/nativef.c for 001_com's
# com.cu.services.nat.nativef, native/cuconfig.c if present for 002_cu's com.cu.config.nat) into
# target/native/, under the names the Java loaders ask for on this machine.
# Usage: sh build-native.sh [JDK_HOME]   (default: $JAVA_HOME, else the JDK of the javac on PATH)
set -e
cd "$(dirname "$0")"
JDK=${1:-${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}}
case "$(uname -m)" in
  x86_64) PRN=jposCUJPOSPrinter64; CFG=cujposconfiguratorlinux64 ;;
  aarch64) PRN=jposCUJPOSPrinterARM64; CFG=cujposconfiguratorlinuxARM64 ;;
  *) echo "build-native.sh: unsupported machine $(uname -m)" >&2; exit 1 ;;
esac
mkdir -p target/native
CC="gcc -shared -fPIC -O2 -Wall -I$JDK/include -I$JDK/include/linux"
$CC -o target/native/lib$PRN.so native/nativef.c -lpthread
if [ -f native/cuconfig.c ]; then $CC -o target/native/lib$CFG.so native/cuconfig.c; fi
