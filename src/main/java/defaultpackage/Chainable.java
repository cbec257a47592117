package defaultpackage;

/**
 * The elements that a StepBuilder produces; a type only.
 */
public interface Chainable<T> {
}
