/*
 * Bundles the criteria for a route search: paging, four latitude and longitude values, three point
 * flags, a junction string, a sport type id, and distance and elevation-gain ranges. Every field
 * is boxed and starts null, so an unset criterion stays distinguishable from zero or false. The
 * class only stores and returns values, and toString reports them all.
 */
package at.dradatro.server.comm.resources.data.routes;

public class RouteSearchRequest {

	/**
	 * Paging values are stored as given; nothing here checks that page or perPage is positive.
	 */
	private Integer page;
	private Integer perPage;
	/**
	 * No check in this class relates the nw values to the se values or limits their ranges.
	 */
	private Float nwLatitude;
	private Float nwLongitude;
	private Float seLatitude;
	private Float seLongitude;
	/**
	 * The three flags are independent; any combination, including all null, can be set.
	 */
	private Boolean startPoint;
	private Boolean throughPoint;
	private Boolean endPoint;
	/**
	 * junction is a free string with no validation in this class.
	 */
	private String junction;
	private Integer sportTypeId;
	/**
	 * Each bound is kept separately, and nothing enforces distanceMin at or below distanceMax, or
	 * the same for elevation gain.
	 */
	private Integer distanceMin;
	private Integer distanceMax;
	private Integer elevationGainMin;
	private Integer elevationGainMax;

	public Integer getPage() {
		return page;
	}

	public void setPage(Integer page) {
		this.page = page;
	}

	public Integer getPerPage() {
		return perPage;
	}

	public void setPerPage(Integer perPage) {
		this.perPage = perPage;
	}

	public Float getNwLatitude() {
		return nwLatitude;
	}

	public void setNwLatitude(Float nwLatitude) {
		this.nwLatitude = nwLatitude;
	}

	public Float getNwLongitude() {
		return nwLongitude;
	}

	public void setNwLongitude(Float nwLongitude) {
		this.nwLongitude = nwLongitude;
	}

	public Float getSeLatitude() {
		return seLatitude;
	}

	public void setSeLatitude(Float seLatitude) {
		this.seLatitude = seLatitude;
	}

	public Float getSeLongitude() {
		return seLongitude;
	}

	public void setSeLongitude(Float seLongitude) {
		this.seLongitude = seLongitude;
	}

	public Boolean getStartPoint() {
		return startPoint;
	}

	public void setStartPoint(Boolean startPoint) {
		this.startPoint = startPoint;
	}

	public Boolean getThroughPoint() {
		return throughPoint;
	}

	public void setThroughPoint(Boolean throughPoint) {
		this.throughPoint = throughPoint;
	}

	public Boolean getEndPoint() {
		return endPoint;
	}

	public void setEndPoint(Boolean endPoint) {
		this.endPoint = endPoint;
	}

	public String getJunction() {
		return junction;
	}

	public void setJunction(String junction) {
		this.junction = junction;
	}

	public Integer getSportTypeId() {
		return sportTypeId;
	}

	public void setSportTypeId(Integer sportTypeId) {
		this.sportTypeId = sportTypeId;
	}

	public Integer getDistanceMin() {
		return distanceMin;
	}

	public void setDistanceMin(Integer distanceMin) {
		this.distanceMin = distanceMin;
	}

	public Integer getDistanceMax() {
		return distanceMax;
	}

	public void setDistanceMax(Integer distanceMax) {
		this.distanceMax = distanceMax;
	}

	public Integer getElevationGainMin() {
		return elevationGainMin;
	}

	public void setElevationGainMin(Integer elevationGainMin) {
		this.elevationGainMin = elevationGainMin;
	}

	public Integer getElevationGainMax() {
		return elevationGainMax;
	}

	public void setElevationGainMax(Integer elevationGainMax) {
		this.elevationGainMax = elevationGainMax;
	}

	@Override
	public String toString() {
		// Lists every field in declaration order and prints null for any criterion that was never
		// set.
		return "RouteSearchRequest [page=" + page + ", perPage=" + perPage + ", nwLatitude=" + nwLatitude + ", nwLongitude=" + nwLongitude
				+ ", seLatitude=" + seLatitude + ", seLongitude=" + seLongitude + ", startPoint=" + startPoint + ", throughPoint=" + throughPoint
				+ ", endPoint=" + endPoint + ", junction=" + junction + ", sportTypeId=" + sportTypeId + ", distanceMin=" + distanceMin
				+ ", distanceMax=" + distanceMax + ", elevationGainMin=" + elevationGainMin + ", elevationGainMax=" + elevationGainMax + "]";
	}


}
