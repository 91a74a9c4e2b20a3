package at.dradatro.server.comm.resources.data.statistics;

/**
 * One entry of a ranking list.
 */
public class RbmcStatisticsData {
}
