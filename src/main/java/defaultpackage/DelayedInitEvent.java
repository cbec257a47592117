package defaultpackage;

/**
 * Handed to the home screen when its delayed start may run.
 */
public class DelayedInitEvent {
}
