package com.mirifen.app;

import android.content.Context;

import com.alibaba.android.arouter.utils.ClassUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * ARouter finds its generated route classes by scanning the APK's dex files, which Robolectric has
 * not; this shadow lists them from the class path instead.
 */
@Implements(ClassUtils.class)
public class ShadowClassUtils {

    /**
     * Returns the names of the classes directly in the package, gathered from every folder and jar
     * on the test class path; the context is not used.
     */
    @Implementation
    public static Set<String> getFileNameByPackageName(Context context, String packageName) throws IOException {
        Set<String> classes = new HashSet<>();
        String folder = packageName.replace('.', '/');
        // Every class path root holding the folder is listed, so a package split across several
        // folders and jars is collected in full.
        List<URL> roots = Collections.list(ShadowClassUtils.class.getClassLoader().getResources(folder));
        // A jar without folder entries (the jetified arouter-api, holding ARouter's own service
        // routes) is not found by its folder: it is added by one of its classes.
        roots.add(ShadowClassUtils.class.getClassLoader().getResource("com/alibaba/android/arouter/launcher/ARouter.class"));
        for (URL root : roots) {
            if ("file".equals(root.getProtocol())) {
                File[] files = new File(root.getPath()).listFiles();
                // listFiles gives null when the path is not a folder, and that counts as no
                // classes.
                for (File file : files == null ? new File[0] : files) {
                    if (file.getName().endsWith(".class")) {
                        classes.add(packageName + "." + file.getName().replace(".class", ""));
                    }
                }
            } else if ("jar".equals(root.getProtocol())) {
                JarFile jar = ((JarURLConnection) root.openConnection()).getJarFile();
                for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                    String name = e.nextElement().getName();
                    // Keeps only direct members of the package: with folder "a/b", "a/b/C.class"
                    // is kept and "a/b/c/D.class" is not.
                    if (name.startsWith(folder + "/") && name.endsWith(".class") && name.indexOf('/', folder.length() + 1) < 0) {
                        // The set drops a class found under more than one root.
                        classes.add(name.replace('/', '.').replace(".class", ""));
                    }
                }
            }
        }
        return classes;
    }
}
