package app.twitter.auth;

/**
 * The account data returned by verify_credentials.
 */
public class TwitterUser
{
	public String id;
	public String screenName;
	public String name;
	public String description;
	public String location;
	public String profileImageUrl;
	public String url;
	public int followersCount;
}
