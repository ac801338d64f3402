#!/usr/bin/env bash
# Prepares Android bits that Maven cannot: run from the pom (exec-maven-plugin, generate-sources),
# after maven-dependency-plugin has copied every AAR to target/aars/<groupId>.<artifactId>-<version>.aar.
#  1. puts each AAR's classes.jar (and libs/*.jar) onto the class path by extracting it into
#     target/classes (test-only AARs from Robolectric, e.g. androidx.test:monitor, into target/test-classes);
#  2. runs Debian's aapt over the app's res/ plus every AAR's res/, generating R.java for the app
#     package and, with the same ids, for each library package (--extra-packages), and a resource apk;
#  3. writes com/android/tools/test_config.properties so that Robolectric finds that apk + manifest.
set -euo pipefail
cd "${1:-.}"
base=$(pwd)
T=$base/target
AARS=$T/aars
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$base/src/main/AndroidManifest.xml

command -v aapt >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install -y android-framework-res" >&2; exit 1; }

manifest_package() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -n1; }

mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
res_args=()
pkgs=()
for aar in "$AARS"/*.aar; do
  d=${aar%.aar}
  rm -rf "$d" && mkdir -p "$d" && (cd "$d" && jar xf "$aar")
  case "$(basename "$d")" in
    androidx.test.*) dest=$T/test-classes ;;   # test-scope AARs that Robolectric brings (monitor, espresso-idling-resource)
    *) dest=$T/classes ;;
  esac
  for jar in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$jar" ] && (cd "$dest" && jar xf "$jar")
  done
  rm -rf "$dest/META-INF/MANIFEST.MF"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then pkgs+=("$(manifest_package "$d/AndroidManifest.xml")"); fi
done

app_pkg=$(manifest_package "$MANIFEST")
extra=$(printf '%s\n' "${pkgs[@]}" | grep -vx "$app_pkg" | sort -u | paste -sd: -)
app_res=()
[ -d "$base/src/main/res" ] && app_res=(-S "$base/src/main/res")
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")

rm -rf "$T/generated-sources/r" && mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" \
  "${app_res[@]}" "${res_args[@]}" \
  "${assets[@]}" \
  -I "$FRAMEWORK_RES" \
  -J "$T/generated-sources/r" \
  --extra-packages "$extra" \
  -F "$T/resources.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$T/resources.ap_
android_custom_package=$app_pkg
PROPS

# Stand-in server (stubs/standin) TLS: a self-signed key for the https hosts it serves, and a trust store holding its
# certificate (surefire passes -Djavax.net.ssl.trustStore=target/standin-truststore.p12, password changeit).
if [ ! -f "$T/standin-keystore.p12" ]; then
  rm -f "$T/standin-truststore.p12" "$T/standin.crt"
  keytool -genkeypair -alias standin -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=standin" \
    -ext "SAN=dns:news.google.com,dns:openapi-us.op-mobile.opera.com,dns:news.opera.example" \
    -keystore "$T/standin-keystore.p12" -storetype PKCS12 -storepass changeit -keypass changeit
  keytool -exportcert -alias standin -keystore "$T/standin-keystore.p12" -storepass changeit -file "$T/standin.crt"
  keytool -importcert -noprompt -alias standin -file "$T/standin.crt" -keystore "$T/standin-truststore.p12" \
    -storetype PKCS12 -storepass changeit
fi
