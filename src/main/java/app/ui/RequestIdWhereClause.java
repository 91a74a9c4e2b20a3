/*
 * Builds a parameterized SQL condition matching one or more request_id values, with one
 * placeholder per id. The ids come from the pending request and are kept as query arguments.
 */
package app.ui;

public final class RequestIdWhereClause implements LogEntry {
    private final String[] whereArgs;

    private final String whereClause;

    public RequestIdWhereClause(PendingRequest pendingRequest) {
        // A MultiRequestQuery contributes all its ids, and any other request contributes its
        // single id.
        whereArgs = pendingRequest instanceof MultiRequestQuery ?
                ((MultiRequestQuery) pendingRequest).requestIds :
                new String[]{pendingRequest.requestId};

        whereClause = buildPlaceholders(whereArgs);
    }

    @Override
    public final String getQuery() {
        return whereClause;
    }

    @Override
    public final String[] getQueryArgs() {
        return whereArgs;
    }

    private static String buildPlaceholders(String[] whereArgs) {
        // The first placeholder is written here, so the loop adds length − 1 more. For example,
        // three ids give "request_id IN (?, ?, ?)".
        StringBuilder result = new StringBuilder("request_id IN (?");

        for (int i = 1; i < whereArgs.length; i++) {
            result.append(", ?");
        }

        return result.append(")").toString();
    }
}
