package sorting;

import java.util.Comparator;

import ui.ScaleChangedEvent;

/**
 * Orders the ruler's ratio history (kind 5, the only kind): starred entries before the others.
 * Entries that tie keep their stored order, since List.sort is stable.
 */
public final class HistoryComparator implements Comparator<ScaleChangedEvent> {

    public final int kind;

    public HistoryComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(ScaleChangedEvent first, ScaleChangedEvent second) {
        return Boolean.compare(second.star, first.star);
    }
}
