#!/bin/bash
# Run by Maven before compiling: puts the libraries of android-libs.txt on the class path (target/classes),
# makes every R class with Debian's aapt and writes Robolectric's test config.
set -euo pipefail
cd "$(dirname "$0")"
T=$PWD/target L=$PWD/target/libs
PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml)
mkdir -p $L $T/classes $T/r $T/test-classes/com/android/tools
if [ ! -f $L/.done ]; then
  { echo '<project><modelVersion>4.0.0</modelVersion><groupId>l</groupId><artifactId>l</artifactId><version>1</version><dependencies>'
    grep -v '^#' android-libs.txt | while read -r g v as; do for a in $as; do t=aar; [ "${a%.jar}" = "$a" ] || t=jar
      echo "<dependency><groupId>$g</groupId><artifactId>${a%.jar}</artifactId><version>$v</version><type>$t</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
    done; done
    echo '</dependencies></project>'; } > $L/pom.xml
  mvn -q -B -f $L/pom.xml dependency:copy-dependencies -DoutputDirectory=$L -Dmdep.prependGroupId=true
  for f in $L/*.jar; do unzip -qo $f -d $T/classes; done
  for f in $L/*.aar; do d=$L/${f##*/}; d=${d%.aar}; unzip -qo $f -d $d; for j in $d/classes.jar $d/libs/*.jar; do [ ! -f $j ] || unzip -qo $j -d $T/classes; done
    sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml >> $L/packages; done
  rm -f $T/classes/META-INF/MANIFEST.MF
  # Debian's aapt knows neither android:lStar (API 31) nor the short <id name=".."/>
  grep -rlE 'android:lStar|<id name=' $L/*/res | xargs sed -i -E -e '/<attr name="android:lStar"/d' \
    -e 's/ android:lStar="[^"]*"//' -e 's#<id name="([^"]+)" */>#<item type="id" name="\1"/>#g'
  touch $L/.done
fi
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml $(for d in $L/*/res; do echo -S $d; done) \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/r -F $T/resources.ap_ \
  --extra-packages $(grep -vx "$PKG" $L/packages | sort -u | paste -sd:)
# androidx.core reads the lStar index that aapt could not make
find $T/r -name R.java | xargs sed -i -E 's/^( *)public static final int ColorStateListItem_lStar = ([0-9]+);/&\n\1public static final int ColorStateListItem_android_lStar = \2;/'
javac -nowarn -d $T/classes $(find $T/r -name R.java)
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
  $PWD/src/main/AndroidManifest.xml $T/resources.ap_ $PKG > $T/test-classes/com/android/tools/test_config.properties
