/*
 * Holds one parsed headline as plain strings: display title, source name, relative time label,
 * description, image URL and article link, each set one by one by NewsFetcher. NewsAdapter reads
 * the title, image, author and time to fill a row. The click path reads the link and the title to
 * open the article.
 */
package com.sydelia.wifix.news;

public class News {

    private String title;
    private String author;
    private String time;
    private String desc;
    private String imgUrl;
    private String htmlUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImgUrl() {
        return imgUrl;
    }
    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getHtmlUrl() {
        return htmlUrl;
    }

    public void setHtmlUrl(String htmlUrl) {
        this.htmlUrl = htmlUrl;
    }

    /**
     * Used to log each parsed item; null fields print as the word null.
     */
    @Override
    public String toString() {
        return "News{" +
                "title='" + title + '\'' +
                ", author='" + author + '\'' +
                ", time='" + time + '\'' +
                ", desc='" + desc + '\'' +
                ", imgurl='" + imgUrl + '\'' +
                ", htmUrl='" + htmlUrl + '\'' +
                '}';
    }
}
