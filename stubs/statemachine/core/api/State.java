/*
 * Stand-in for statemachine.core.api.State of the outside state-machine library that YConfig's
 * fetch flow is built on (not served by any registry). Only the member the callers use.
 */
package statemachine.core.api;

/**
 * One step of a flow. The machine calls execute with the object passed to transition; the step
 * moves the flow on by calling transition itself.
 */
public interface State {
    Object execute(Object context, StateMachine machine);
}
