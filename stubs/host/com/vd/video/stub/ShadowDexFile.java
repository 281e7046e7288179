// Robolectric host part: stand-in for the device's dex listing, so that ARouter finds its routes.
package com.vd.video.stub;

import dalvik.system.DexFile;
import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Robolectric host part, a stand-in for the device's dex listing: names the classes of the app's route package found on the class path. */
@Implements(DexFile.class)
public class ShadowDexFile {
  private static final String ROUTES = "com/alibaba/android/arouter/routes";

  @Implementation
  protected void __constructor__(String fileName) {}

  @Implementation
  protected Enumeration<String> entries() throws Exception {
    List<String> names = new ArrayList<>();
    Enumeration<URL> dirs = getClass().getClassLoader().getResources(ROUTES);
    while (dirs.hasMoreElements()) {
      URL url = dirs.nextElement();
      if (!"file".equals(url.getProtocol())) continue;
      for (String f : new File(url.toURI()).list()) {
        if (f.endsWith(".class")) names.add(ROUTES.replace('/', '.') + "." + f.substring(0, f.length() - 6));
      }
    }
    return Collections.enumeration(names);
  }

  @Implementation
  protected void close() {}
}
