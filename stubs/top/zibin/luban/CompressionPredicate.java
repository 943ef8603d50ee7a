// Stand-in for Luban's CompressionPredicate (top.zibin.luban), written from the app's callers only.
package top.zibin.luban;

/** Decides per source path whether {@link Luban} compresses it; false passes the file on as it is. */
public interface CompressionPredicate {
    boolean apply(String path);
}
