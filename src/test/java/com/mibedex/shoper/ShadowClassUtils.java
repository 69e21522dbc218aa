/*
 * Replaces ARouter's ClassUtils.getFileNameByPackageName under Robolectric so that the route
 * classes are found on the test class path. The package name becomes a resource path, and the test
 * class loader is asked for every location of that path. Class names are then collected from jar
 * entries or from a directory listing. The set merges any name found in more than one location.
 */
package com.mibedex.shoper;

import android.content.Context;

import com.alibaba.android.arouter.utils.ClassUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.jar.JarEntry;

/**
 * On a device ARouter finds its route tables by scanning the dex files; here they are found on the
 * class path, so that ARouter.init and navigation work as on a device.
 */
@Implements(ClassUtils.class)
public class ShadowClassUtils {

    @Implementation
    public static Set<String> getFileNameByPackageName(Context context, String packageName) throws Exception {
        Set<String> classNames = new HashSet<>();
        String path = packageName.replace('.', '/');
        Enumeration<URL> urls = ShadowClassUtils.class.getClassLoader().getResources(path);
        while (urls.hasMoreElements()) {
            URL url = urls.nextElement();
            if ("jar".equals(url.getProtocol())) {
                Enumeration<JarEntry> entries = ((JarURLConnection) url.openConnection()).getJarFile().entries();
                while (entries.hasMoreElements()) {
                    String name = entries.nextElement().getName();
                    // A jar's entry list covers the whole jar, so this prefix check keeps only
                    // classes under the package, including its subpackages. For example,
                    // "com/a/b/Foo.class" becomes "com.a.b.Foo".
                    if (name.startsWith(path + "/") && name.endsWith(".class")) {
                        classNames.add(name.replace('/', '.').replace(".class", ""));
                    }
                }
            } else {
                // A directory location lists only its direct children and does not descend into
                // subdirectories, unlike the jar branch.
                for (String name : new File(url.toURI()).list()) {
                    if (name.endsWith(".class")) {
                        classNames.add(packageName + "." + name.replace(".class", ""));
                    }
                }
            }
        }
        return classNames;
    }
}
