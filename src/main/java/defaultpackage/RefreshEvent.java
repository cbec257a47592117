package defaultpackage;

/**
 * Posted on EventBus to refresh the home screen's top banner.
 */
public class RefreshEvent {
}
