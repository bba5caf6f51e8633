// Stand-in for Play services measurement's string helper that joins the parts of a message.
package com.google.android.gms.internal.measurement;

public final class MessageJoiner {

    private MessageJoiner() {
    }

    /** The three parts joined in order, e.g. a class name, " cannot be cast to ", a type. */
    public static String h(String first, String second, String third) {
        StringBuilder builder = new StringBuilder(first.length() + second.length() + third.length());
        builder.append(first);
        builder.append(second);
        builder.append(third);
        return builder.toString();
    }
}
