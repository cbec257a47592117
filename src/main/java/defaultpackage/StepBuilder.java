/*
 * Interface for creating Chainable items, combining one at a position and row, and laying them
 * out.
 */
package defaultpackage;

public interface StepBuilder<T extends Chainable<?>> {

    T create();

    T combine(int position, int row, T c);

    void layout(int a, int b, int size, int lineDepth, int dependentContentOffset, int dependentDepth);
}
