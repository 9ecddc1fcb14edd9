var IO = {
    get: function (url, done) {
        var xhr = new XMLHttpRequest();
        xhr.onload = function () { done(xhr.status === 200 ? xhr.responseText : null); };
        xhr.onerror = function () { done(null); };
        xhr.open("GET", url);
        xhr.send();
    }
};
