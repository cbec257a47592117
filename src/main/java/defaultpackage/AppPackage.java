package defaultpackage;

/**
 * The packages that Callback reports on; a type only.
 */
public class AppPackage {
}
