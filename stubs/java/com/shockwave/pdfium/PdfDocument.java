/*
 * Stand-in for PdfiumAndroid's com.shockwave.pdfium.PdfDocument (the library and its native PDFium
 * are not served by Maven Central). Only its Meta, the document information the stand-in PDFView
 * reads from the file's Info dictionary.
 */
package com.shockwave.pdfium;

public class PdfDocument {

    public static class Meta {
        public String title;
        public String author;
        public String subject;
        public String keywords;
        public String creator;
        public String producer;
        public String creationDate;
        public String modDate;

        public String getTitle() {
            return title;
        }

        public String getAuthor() {
            return author;
        }

        public String getSubject() {
            return subject;
        }

        public String getKeywords() {
            return keywords;
        }

        public String getCreator() {
            return creator;
        }

        public String getProducer() {
            return producer;
        }

        public String getCreationDate() {
            return creationDate;
        }

        public String getModDate() {
            return modDate;
        }
    }
}
