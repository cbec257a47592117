/*
 * Listener told whether an app package is installed, passing the package concerned.
 */
package defaultpackage;

public interface Callback {
    // 是否安装
    void notifyChanged(boolean isInstalled,AppPackage packageNames);
}
