/*
 * Keeps a linear undo/redo history of ReversibleCommand objects, where current is the index of the
 * last applied command and -1 means none. execute drops any undone commands after current, appends
 * the new command and applies it through redo. A new action after undos therefore discards the
 * redo branch.
 */
package com.galvira.solitairecollection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CommandStack {
    public int current;
    public ArrayList commands;

    public CommandStack(int i) {
        // Both branches produce the same empty history; the argument only chooses the path.
        if (i != 1) {
            this.current = -1;
            this.commands = new ArrayList();
            return;
        }
        this.commands = new ArrayList();
        this.current = -1;
    }

    public final void redo() {
        if (this.current + 1 < this.commands.size()) {
            this.current++;
            ((ReversibleCommand) this.commands.get(this.current)).redo();
        }
    }

    public final void undo() {
        if (this.current > -1) {
            // current is lowered first, so the command undone is the one at the old current index.
            this.current--;
            ((ReversibleCommand) this.commands.get(this.current + 1)).undo();
        }
    }

    public final void execute(ReversibleCommand command) {
        int size = this.commands.size() - 1;
        // For example, with 5 commands and current 2 after two undos, indexes 4 and 3 are removed.
        // The new command then sits at 3, and redo moves current to 3.
        while (size > this.current) {
            this.commands.remove(size);
            size--;
        }
        this.commands.add(command);
        redo();
    }

    public final synchronized List getRolloutAssignmentList() {
        // Returns a read-only copy, so later execute calls do not change a list already handed
        // out.
        return Collections.unmodifiableList(new ArrayList(this.commands));
    }

    public final boolean hasNext() {
        return this.current + 1 < this.commands.size();
    }

    public CommandStack() {
        this(0);
    }
}
