/*
 * Defines the pair of actions CommandStack calls: redo applies the command and undo reverses it.
 */
package com.galvira.solitairecollection;

public interface ReversibleCommand {
    void redo();

    void undo();
}
